/*
 * Handles the reply that checks whether a phone number is already bound, on the bind-phone screen.
 * An unbound number goes on to the SMS code request. A bound number gets an inline warning, and a
 * failed status shows the server message.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.IsRegis;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

class BindPhoneCheckCallback implements ResponseCallback {

    final BindPhoneActivity activity;

    BindPhoneCheckCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String url, VolleyError errorMsg) {
        // A network failure only shows a toast, and the send button keeps its current state.
        Toast.makeText(activity,
                activity.getResources().getString(R.string.neterror), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String url, Object requestObj) {
        IsRegis res = (IsRegis) requestObj;
        if (res.getStatus() == 1) {
            if (res.getUtype().getUtype() == 0) {
                // The send button is disabled before sendSMS, so a second tap cannot start another
                // code request while this one runs.
                activity.btnsend.setEnabled(false);
                activity.sendSMS();
            } else {
                activity.txt2.setVisibility(View.VISIBLE);
                activity.txt2.setText("该手机号已经绑定，请更换手机号后继续");
            }
        } else {
            ToastUtils.showShortToast(activity,
                    res.getMessage());
        }

    }
}
