/*
 * Handles the server's reply to the login made after binding a phone. On status 1 it stores the
 * page values in UserSession, saves the user, marks it initialised, opens the main screen, and
 * then closes any open login screen and this activity. Any other status toasts the server's
 * message, and a network error toasts the error's message.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;
import com.zalvidor.mangoage.bean.LoginInfo;
import com.zalvidor.mangoage.bean.LoginResponse;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.util.UserSession;

final class BindPhoneLoginCallback implements com.zalvidor.mangoage.network.request.ResponseCallback {
    final BindPhoneActivity activity;

    BindPhoneLoginCallback(BindPhoneActivity bindphoneactivity) {
        activity = bindphoneactivity;
    }

    public void onError(String s, VolleyError volleyerror) {
        ToastUtils.showShortToast(activity.getApplicationContext(), volleyerror.getMessage());
    }

    public void onSuccess(String s, Object obj) {
        LoginResponse response = (LoginResponse) obj;
        // Only status 1 leads to the main screen; every other status keeps the user on this
        // screen.
        if (response.getStatus() == 1) {
            LoginInfo loginInfo = response.getLoginInfo();
            UserSession.setShippingAddress(loginInfo.getAddressPage());
            UserSession.setOrder(loginInfo.getOrderPage());
            UserSession.setYouhuo(loginInfo.getYouhuoPage());
            MangoApplication.getInstance().getDataManager().saveUser(loginInfo.getUser());
            MangoApplication.getInstance().getDataManager().isInitUser.write(Boolean.valueOf(true));
            // The main screen is started before the finish calls, so something is already on
            // screen when the login and binding activities close.
            Intent intent = new Intent(activity, MainActivityNew2.class);
            activity.startActivity(intent);
            // The static instance may be null when no login screen is open, so it is finished only
            // if present.
            if (LoginActivity.instance != null)
                LoginActivity.instance.finish();
            activity.finish();
            return;
        } else {
            ToastUtils.showShortToast(activity.getApplicationContext(), response.getMessage());
            return;
        }
    }
}
