/*
 * Click handler that selects gender value 2 on the gender screen and redraws the choice.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

// Referenced classes of package com.zalvidor.mangoage.activity:
//            UpdataGenderActivity

class UpdataGenderMaleListener
    implements android.view.View.OnClickListener
{

    final UpdataGenderActivity activity;

    UpdataGenderMaleListener(UpdataGenderActivity updatagenderactivity)
    {
        activity = updatagenderactivity;
    }

    @Override
    public void onClick(View view)
    {
        // UpdataGenderCallback stores this value after the server accepts a save.
        activity.gender = 2;
        activity.updateGenderView();
    }
}
