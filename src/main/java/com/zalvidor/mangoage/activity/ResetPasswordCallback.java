/*
 * Handles the reply to a password reset. A network error shows the Volley error message. A status
 * of 1 is treated as a login: the returned pages and user are stored, the main screen is opened
 * and the other activities are closed. Any other status shows the server's message and leaves the
 * screen open.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;
import com.zalvidor.mangoage.bean.LoginInfo;
import com.zalvidor.mangoage.bean.LoginResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.UserSession;

// Referenced classes of package com.zalvidor.mangoage.activity:
//            ResetPasswordActivity

class ResetPasswordCallback
    implements ResponseCallback
{

    final ResetPasswordActivity activity;

    ResetPasswordCallback(ResetPasswordActivity resetpasswordactivity)
    {
        activity = resetpasswordactivity;
    }

    @Override
    public void onError(String s, VolleyError volleyerror)
    {
        Toast.makeText(activity, volleyerror.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String s, Object obj)
    {
        LoginResponse loginresponse = (LoginResponse)obj;
        // Only status 1 counts as success, and every other value goes to the message toast below.
        if(loginresponse.getStatus() == 1)
        {
            Toast.makeText(activity, "\u91CD\u8BBE\u5BC6\u7801\u6210\u529F", Toast.LENGTH_SHORT).show();
            LoginInfo logininfo = loginresponse.getLoginInfo();
            // The three page values from the login info go into UserSession before the user is
            // saved to the data manager.
            UserSession.setShippingAddress(logininfo.getAddressPage());
            UserSession.setOrder(logininfo.getOrderPage());
            UserSession.setYouhuo(logininfo.getYouhuoPage());
            MangoApplication.getInstance().getDataManager().saveUser(logininfo.getUser());
            // Records in the data manager that a user has been initialised, after the user itself
            // is saved.
            MangoApplication.getInstance().getDataManager().isInitUser.write(Boolean.valueOf(true));
            Intent intent = new Intent(activity, MainActivityNew2.class);
            // setFlags replaces any earlier flags and addFlags then adds a second one, so the
            // intent carries both values.
            intent.setFlags(0x4000000);
            intent.addFlags(0x20000000);
            activity.startActivity(intent);
            // The main screen is started before the other activities are finished, and this screen
            // is then finished explicitly.
            MangoApplication.getInstance().finishAllActivities();
            activity.finish();
            return;
        } else
        {
            Toast.makeText(activity, loginresponse.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
