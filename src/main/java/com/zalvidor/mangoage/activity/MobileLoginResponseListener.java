/*
 * Handles the reply to a mobile login request. Errors show the Volley message in a toast. A
 * success is cast to LoginResponse and branched on its status. Status 1 stores the session pages
 * and user, applies the push setting, opens the main activity and finishes the others. Status
 * -99997 shows the server message and reveals the image-code layout, status 0 shows the message,
 * and any other status does nothing.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;
import com.zalvidor.mangoage.bean.LoginInfo;
import com.zalvidor.mangoage.bean.LoginResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.UserSession;

class MobileLoginResponseListener implements ResponseCallback {
    final MobileLoginActivity activity;

    MobileLoginResponseListener(MobileLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tag, VolleyError error) {
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String tag, Object obj) {
        // A success object of any other type throws ClassCastException here.
        LoginResponse loginResponse = (LoginResponse) obj;
        if (loginResponse.getStatus() == 1) {
            Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
            LoginInfo loginInfo = loginResponse.getLoginInfo();
            UserSession.setShippingAddress(loginInfo.getAddressPage());
            UserSession.setOrder(loginInfo.getOrderPage());
            UserSession.setYouhuo(loginInfo.getYouhuoPage());
            MangoApplication.getInstance().getDataManager().saveUser(loginInfo.getUser());
            MangoApplication.getInstance().getDataManager().isInitUser.write(Boolean.valueOf(true));
            // A push status of exactly 1 resumes push; any other value stops it.
            if (MangoApplication.getInstance().getDataManager().getUser().getPushStatus() == 1) {
                cn.jpush.android.api.JPushInterface.resumePush(activity.getApplicationContext());
            } else {
                cn.jpush.android.api.JPushInterface.stopPush(activity.getApplicationContext());
            }
            Intent intent = new Intent(activity, MainActivityNew2.class);
            // setFlags replaces any existing flags, then addFlags adds the second, so both apply
            // to the main screen's Intent.
            intent.setFlags(67108864);
            intent.addFlags(536870912);
            activity.startActivity(intent);
            // The main screen is started first, then every tracked activity is closed, and this
            // one is also finished directly.
            MangoApplication.getInstance().finishAllActivities();
            activity.finish();
        } else if (loginResponse.getStatus() == -99997) {
            Toast.makeText(activity, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
            activity.imageLayout.setVisibility(View.VISIBLE);
            // Once the image-code row is shown, the code is no longer optional for the next
            // attempt.
            activity.imgCodeOptional = false;
        } else if (loginResponse.getStatus() == 0) {
            Toast.makeText(activity, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
