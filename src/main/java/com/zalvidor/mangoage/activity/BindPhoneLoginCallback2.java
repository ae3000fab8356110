/*
 * Handles the login response for the phone-binding screen. A status of 1 stores the returned
 * address, order and youhuo page links in UserSession, saves the user through the application's
 * data manager, sets isInitUser to true, then finishes any open LoginActivity and this activity.
 * Any other status shows the server's message, and a network error toasts the error's message.
 */
package com.zalvidor.mangoage.activity;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.bean.LoginInfo;
import com.zalvidor.mangoage.bean.LoginResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.util.UserSession;

class BindPhoneLoginCallback2 implements ResponseCallback{

    final BindPhoneUpDataActivity activity;

    BindPhoneLoginCallback2(final BindPhoneUpDataActivity act){
        activity = act;
    }
    @Override
    public void onError(String request, VolleyError error) {
        ToastUtils.showShortToast(activity.getApplicationContext(), error.getMessage());
    }

    @Override
    public void onSuccess(String request, Object bean) {
        LoginResponse response = (LoginResponse) bean;
        if (response.getStatus() == 1){
            LoginInfo obj = response.getLoginInfo();

            // 保存登录信息中的页面链接
            UserSession.setShippingAddress(obj.getAddressPage());
            UserSession.setOrder(obj.getOrderPage());
            UserSession.setYouhuo(obj.getYouhuoPage());
            MangoApplication.getInstance().getDataManager().saveUser(obj.getUser());

            // The flag is written after saveUser has been called for the returned user.
            MangoApplication.getInstance().getDataManager().isInitUser.write(true);
            // LoginActivity.instance is static and is checked for null before finish is called on
            // it.
            if (LoginActivity.instance != null) {
                LoginActivity.instance.finish();
            }
            activity.finish();
        }else {
            ToastUtils.showShortToast(activity.getApplicationContext(),
                    response.getMessage());
        }
    }

}
