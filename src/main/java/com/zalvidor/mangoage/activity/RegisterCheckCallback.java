/*
 * Handles the server's reply to the register screen's phone check. A network error shows the
 * neterror string as a toast. A status of 1 either starts sending the SMS code or marks the number
 * as already taken.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.IsRegis;
import com.zalvidor.mangoage.network.request.ResponseCallback;

// Referenced classes of package com.zalvidor.mangoage.activity:
//            RegisterActivity

class RegisterCheckCallback
    implements ResponseCallback
{

    final RegisterActivity activity;

    RegisterCheckCallback(RegisterActivity registeractivity)
    {
        activity = registeractivity;
    }

    @Override
    public void onError(String s, VolleyError volleyerror)
    {
        Toast.makeText(activity, activity.getResources().getString(R.string.neterror), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String s, Object obj)
    {
        IsRegis isregis = (IsRegis)obj;
        // Any status other than 1 falls through with no feedback to the user.
        if(isregis.getStatus() == 1)
        {
            // A utype of 0 lets registration go on, and any other value shows a fixed error text
            // under the phone field.
            if(isregis.getUtype().getUtype() == 0)
            {
                // The button is disabled before sendSmsCode, and ResendCodeTimer.onFinish enables
                // it again.
                activity.sendSmsButton.setEnabled(false);
                activity.sendSmsCode();
            } else
            {
                activity.phoneErrorText.setVisibility(View.VISIBLE);
                activity.phoneErrorText.setText("\u624B\u673A\u53F7\u5DF2\u6CE8\u518C");
            }
        }
    }
}
