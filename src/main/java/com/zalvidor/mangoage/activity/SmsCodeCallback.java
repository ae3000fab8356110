/*
 * Handles the reply to an SMS code request on the bind-phone screen. On success it starts the
 * countdown and keeps the returned code along with the phone number. Status 99993 starts a resend
 * timer. Other outcomes show a toast and re-enable the send button.
 */
package com.zalvidor.mangoage.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.bean.SMSCodeResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;

class SmsCodeCallback implements ResponseCallback {

    final BindPhoneActivity activity;

    SmsCodeCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String url, VolleyError errorMsg) {
        // A null error re-enables the button without showing a toast.
        if (errorMsg == null) {
            activity.btnsend.setEnabled(true);
        } else {
            Toast.makeText(activity, "短信验证码发送失败", Toast.LENGTH_SHORT)
                    .show();
            activity.btnsend.setEnabled(true);
        }
    }

    @Override
    public void onSuccess(String url, Object requestObj) {
        SMSCodeResponse res = (SMSCodeResponse) requestObj;
        if(res.getStatus() == 1) {
            Toast.makeText(activity, "短信验证码已发送", Toast.LENGTH_SHORT)
                    .show();

            activity.btnsend.setEnabled(false);
            activity.getcodeTimer.start();
            activity.code = res.getBeans();
            // The phone is read when the reply arrives, so an edit made during the request is what
            // gets stored.
            activity.currentPhone = activity.etphone.getText().toString().trim();
        } else if (res.getStatus() == 0) {
            Toast.makeText(activity, res.getMessage(), Toast.LENGTH_SHORT)
                    .show();
            activity.btnsend.setEnabled(true);
        } else if (res.getStatus() == 99993) {
            // the message holds the seconds to wait before a resend
            Toast.makeText(activity, res.getMessage() + "秒后短信验证码重发", Toast.LENGTH_SHORT).show();
            // Integer.valueOf throws NumberFormatException if the message is not a whole number.
            // Example: a message of 60 gives a 60000 ms timer that ticks every 1000 ms.
            if (Integer.valueOf(res.getMessage()) > 0) {
                new BindPhoneResendTimer(this, Integer.valueOf(res.getMessage()) * 1000, 1000L).start();
            }
        } else {
            Toast.makeText(activity, "短信验证码发送失败", Toast.LENGTH_SHORT)
                    .show();
            activity.btnsend.setEnabled(true);
        }
    }
}
