/*
 * Click handler that sends the gender screen's parameters to the server and leaves the reply to
 * UpdataGenderCallback.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.ApiClient;

// Referenced classes of package com.zalvidor.mangoage.activity:
//            UpdataGenderActivity

class UpdataGenderSaveListener
    implements android.view.View.OnClickListener
{

    final UpdataGenderActivity activity;

    UpdataGenderSaveListener(UpdataGenderActivity updatagenderactivity)
    {
        activity = updatagenderactivity;
    }

    @Override
    public void onClick(View view)
    {
        // Posts through ApiClient's default URL with "1" as the first argument and parses the
        // reply as SameResponse. The callback gets this listener so it can reach the activity.
        ApiClient.getInstance(activity).sendRequestWithDefaultUrl("1", "post", activity.getRequestParams(), new UpdataGenderCallback(this), SameResponse.class);
    }
}
