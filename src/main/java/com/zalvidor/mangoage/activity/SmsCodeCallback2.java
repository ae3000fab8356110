/*
 * Handles the reply to a registration SMS code request and controls sendSmsButton. On success the
 * button is disabled and the activity's own countdown starts. Status 99993 carries a wait in
 * seconds and starts a SmsCountdownTimer for it. Other statuses and network errors show a failure
 * message and enable the button again.
 */
package com.zalvidor.mangoage.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.bean.SMSCodeResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

class SmsCodeCallback2 implements ResponseCallback {
    final RegisterActivity activity;

    SmsCodeCallback2(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override // com.zalvidor.mangoage.network.request.ResponseCallback
    public void onError(String tag, VolleyError err) {
        // A null error only re-enables the button, without the failure toast.
        if (err == null) {
            this.activity.sendSmsButton.setEnabled(true);
            return;
        }
        Toast.makeText(this.activity, "短信验证码发送失败", Toast.LENGTH_SHORT).show();
        this.activity.sendSmsButton.setEnabled(true);
    }

    @Override // com.zalvidor.mangoage.network.request.ResponseCallback
    public void onSuccess(String tag, Object response) {
        SMSCodeResponse smsResponse = (SMSCodeResponse) response;
        // On success the button stays disabled until smsCountDownTimer lets it go. Other statuses
        // show the failure and free the button.
        if (smsResponse.getStatus() == 1) {
            Toast.makeText(this.activity, "短信验证码已发送", Toast.LENGTH_SHORT).show();
            this.activity.sendSmsButton.setEnabled(false);
            this.activity.smsCountDownTimer.start();
        } else if (smsResponse.getStatus() == 0) {
            ToastUtils.showShortToast(this.activity, smsResponse.getMessage());
            this.activity.sendSmsButton.setEnabled(true);
        } else if (smsResponse.getStatus() == 99993) {
            // getMessage() has to hold an integer number of seconds here. For example, "30" shows
            // "30秒后短信验证码重发" and runs a 30000 ms timer that ticks every 1000 ms.
            Toast.makeText(this.activity, smsResponse.getMessage() + "秒后短信验证码重发", Toast.LENGTH_SHORT).show();
            // A zero or negative wait starts no timer, and this branch never changes the button's
            // enabled state.
            if (Integer.valueOf(smsResponse.getMessage()).intValue() > 0) {
                new SmsCountdownTimer(this, Integer.valueOf(smsResponse.getMessage()).intValue() * 1000, 1000L).start();
            }
        } else {
            Toast.makeText(this.activity, "短信验证码发送失败", Toast.LENGTH_SHORT).show();
            this.activity.sendSmsButton.setEnabled(true);
        }
    }
}
