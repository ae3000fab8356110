package com.zalvidor.mangoage.activity;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.bean.LoginInfo;
import com.zalvidor.mangoage.bean.LoginResponse;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.util.UserSession;

class BindPhoneDialogLoginCallback implements com.zalvidor.mangoage.network.request.ResponseCallback {

    final BindPhoneDialogActivity activity;

    BindPhoneDialogLoginCallback(BindPhoneDialogActivity bindphonedialogactivity) {
        activity = bindphonedialogactivity;
    }

    public void onError(String s, VolleyError volleyerror) {
        ToastUtils.show(activity.getApplicationContext(), volleyerror.getMessage());
    }

    public void onSuccess(String s, Object obj) {
        obj = (LoginResponse) obj;
        if (((LoginResponse) (obj)).getStatus() == 1) {
            LoginInfo loginInfo = ((LoginResponse) (obj)).getLoginInfo();
            UserSession.setAddressPage(loginInfo.getAddressPage());
            UserSession.setOrderPage(loginInfo.getOrderPage());
            UserSession.setYouhuoPage(loginInfo.getYouhuoPage());
            MangoApplication.getInstance().getDataManager().setUser(loginInfo.getUser());
            MangoApplication.getInstance().getDataManager().loginState.set(Boolean.valueOf(true));
            if (LoginActivity.instance != null)
                LoginActivity.instance.finish();
            activity.finish();
            return;
        } else {
            ToastUtils.show(activity.getApplicationContext(), ((LoginResponse) (obj)).getMessage());
            return;
        }
    }
}
