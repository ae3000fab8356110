/*
 * Handles the answer to whether the entered phone is registered, for the password-recovery screen,
 * and only on a registered number goes on to send the SMS.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.IsRegis;
import com.zalvidor.mangoage.network.request.ResponseCallback;

class FetchPasswordRegisterCallback implements ResponseCallback {

    final FetchPasswordActivity activity;

    FetchPasswordRegisterCallback(final FetchPasswordActivity act){
        activity = act;
    }
    @Override
    public void onError(String request, VolleyError error) {
        // A network error shows the neterror string resource and leaves btnsend untouched.
        Toast.makeText(activity,
                activity.getResources().getString(R.string.neterror),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String request, Object bean) {
        IsRegis isregis = (IsRegis) bean;
        // Only status 1 is acted on; any other status is ignored with no message.
        if (isregis.getStatus() == 1) {
            // A utype of 0 shows a not-registered message under the field; any other value
            // disables btnsend and then calls sendSMS.
            if (isregis.getUtype().getUtype() == 0) {
                activity.txt2.setVisibility(View.VISIBLE);
                activity.txt2.setText("手机号未注册");
            } else {
                activity.btnsend.setEnabled(false);

                activity.sendSMS();
            }
        }
    }
}
