/*
 * Handles the server reply to a login request from BaseOAuthActivity. On status 1 it stores the
 * page links in UserSession, saves the user, sets isInitUser and calls onAuthHook. Status 90000
 * stores the same data except the youhuo page, then opens the phone-binding screen. Any other
 * status, or a network error, shows a toast.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.bean.BaseResponse;
import com.zalvidor.mangoage.bean.LoginInfo;
import com.zalvidor.mangoage.bean.LoginResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.util.UserSession;

class LoginCallback implements ResponseCallback {

    final BaseOAuthActivity activity;

    LoginCallback(BaseOAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String url, VolleyError errorMsg) {
        ToastUtils.showShortToast(activity.getApplicationContext(), "登录失败");
    }

    @Override
    public void onSuccess(String url, Object requestObj) {

        // The status is read through BaseResponse first, so every reply type reaches a branch. The
        // later casts assume the object is a LoginResponse.
        BaseResponse obj = (BaseResponse) requestObj;

        if (obj.getStatus() == 1) {
            LoginResponse loginResponse = (LoginResponse) requestObj;

            if (loginResponse.getStatus() == 1) {
                LoginInfo loginInfo = loginResponse.getLoginInfo();

                UserSession.setShippingAddress(loginInfo.getAddressPage());
                UserSession.setOrder(loginInfo.getOrderPage());
                UserSession.setYouhuo(loginInfo.getYouhuoPage());
                // The user is saved and isInitUser is set before onAuthHook runs, so the hook
                // already sees a stored user.
                MangoApplication.getInstance().getDataManager().saveUser(loginInfo.getUser());
                MangoApplication.getInstance().getDataManager().isInitUser.write(Boolean.valueOf(true));
                activity.onAuthHook();
            } else {
                ToastUtils.showShortToast(activity.getApplicationContext(), loginResponse.getMessage());
            }
        } else if (obj.getStatus() == 90000) {
            // logged in, but the account still needs a phone number
            LoginInfo loginInfo = ((LoginResponse) requestObj).getLoginInfo();
            UserSession.setShippingAddress(loginInfo.getAddressPage());
            UserSession.setOrder(loginInfo.getOrderPage());
            MangoApplication.getInstance().getDataManager().saveUser(loginInfo.getUser());
            MangoApplication.getInstance().getDataManager().isInitUser.write(Boolean.valueOf(true));
            // Unlike status 1, onAuthHook is not called here; the bind screen takes over, and this
            // activity stays open beneath it.
            Intent toBind = new Intent(activity, BindPhoneActivity.class);
            activity.startActivity(toBind);
        }else {
            ToastUtils.showShortToast(activity.getApplicationContext(), obj.getMessage());
        }
    }
}
