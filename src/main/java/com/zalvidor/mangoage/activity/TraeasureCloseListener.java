/*
 * Click handler that finishes the TraeasureActivity it was built with.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

// Referenced classes of package com.zalvidor.mangoage.activity:
//            TraeasureActivity

class TraeasureCloseListener
    implements android.view.View.OnClickListener
{

    final TraeasureActivity activity;

    TraeasureCloseListener(TraeasureActivity traeasureactivity)
    {
        activity = traeasureactivity;
    }

    @Override
    public void onClick(View view)
    {
        // Finishing returns the user to the activity below it in the task.
        activity.finish();
    }
}
