/*
 * Click handler that checks the nickname length on the nickname screen and, when it is in range,
 * posts the screen's parameters with UpdataNicknameCallback handling the reply.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.util.ToastUtils;

// Referenced classes of package com.zalvidor.mangoage.activity:
//            UpdataNicknameActivity

class UpdataNicknameSaveListener
    implements android.view.View.OnClickListener
{

    final UpdataNicknameActivity activity;

    UpdataNicknameSaveListener(UpdataNicknameActivity updatanicknameactivity)
    {
        activity = updatanicknameactivity;
    }

    @Override
    public void onClick(View view)
    {
        // Length is measured after trimming, and 1 to 20 characters pass. For example, "  ab "
        // trims to 2 and is sent, while 21 characters are refused with a toast and no request.
        if(activity.nicknameInput.getText().toString().trim().length() < 1 || activity.nicknameInput.getText().toString().trim().length() >= 21)
        {
            ToastUtils.showShortToast(activity, "\u6635\u79F0\u957F\u5EA6\u4E3A1-20\u4F4D");
            return;
        } else
        {
            // Uses the same ApiClient call as the gender screen, with "1", "post" and a
            // SameResponse reply.
            ApiClient.getInstance(activity).sendRequestWithDefaultUrl("1", "post", activity.getRequestParams(), new UpdataNicknameCallback(this), SameResponse.class);
            return;
        }
    }
}
