/*
 * Click handler that opens a new TraeasureActivity, building the intent from the given Activity
 * and starting it from the current TraeasureActivity.
 */
package com.zalvidor.mangoage.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

// Referenced classes of package com.zalvidor.mangoage.activity:
//            TraeasureActivity

class TraeasureReopenListener
    implements android.view.View.OnClickListener
{

    final Activity context;
    final TraeasureActivity traeasureActivity;

    TraeasureReopenListener(TraeasureActivity traeasureactivity, Activity activity)
    {
        traeasureActivity = traeasureactivity;
        context = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The intent gets no flags, so each tap stacks another instance on top of the current one.
        Intent intent = new Intent(context, TraeasureActivity.class);
        traeasureActivity.startActivity(intent);
    }
}
