/*
 * Handles the registration reply. Status 1 stores the address, order and youhuo page URLs in
 * UserSession, saves the returned user and sets isInitUser. It then turns JPush on or off from the
 * saved user's push status, opens MainActivityNew2 and finishes the other screens. Status 0 toasts
 * the server message, network errors toast a fixed failure text, and any other status does
 * nothing.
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

class RegisterResponseCallback implements ResponseCallback {
    final RegisterActivity activity;

    RegisterResponseCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override // com.zalvidor.mangoage.network.request.ResponseCallback
    public void onError(String tag, VolleyError err) {
        Toast.makeText(this.activity, "注册失败", Toast.LENGTH_SHORT).show();
    }

    @Override // com.zalvidor.mangoage.network.request.ResponseCallback
    public void onSuccess(String tag, Object response) {
        LoginResponse loginResponse = (LoginResponse) response;
        if (loginResponse.getStatus() == 1) {
            Toast.makeText(this.activity, "注册成功", Toast.LENGTH_SHORT).show();
            LoginInfo loginInfo = loginResponse.getLoginInfo();
            // AddressManagerClickListener and MyOrdersClickListener read these URLs back from
            // UserSession later.
            UserSession.setShippingAddress(loginInfo.getAddressPage());
            UserSession.setOrder(loginInfo.getOrderPage());
            UserSession.setYouhuo(loginInfo.getYouhuoPage());
            MangoApplication.getInstance().getDataManager().saveUser(loginInfo.getUser());
            MangoApplication.getInstance().getDataManager().isInitUser.write(true);
            // The push status is read through getUser after saveUser, so the push choice follows
            // the stored user.
            if (MangoApplication.getInstance().getDataManager().getUser().getPushStatus() == 1) {
                cn.jpush.android.api.JPushInterface.resumePush(this.activity.getApplicationContext());
            } else {
                cn.jpush.android.api.JPushInterface.stopPush(this.activity.getApplicationContext());
            }
            Intent it = new Intent(this.activity, MainActivityNew2.class);
            // 67108864 is FLAG_ACTIVITY_CLEAR_TOP and 536870912 is FLAG_ACTIVITY_SINGLE_TOP, so an
            // existing MainActivityNew2 is reused and the activities above it are cleared.
            it.setFlags(67108864);
            it.addFlags(536870912);
            this.activity.startActivity(it);
            MangoApplication.getInstance().finishAllActivities();
            this.activity.finish();
        } else if (loginResponse.getStatus() == 0) {
            Toast.makeText(this.activity, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
