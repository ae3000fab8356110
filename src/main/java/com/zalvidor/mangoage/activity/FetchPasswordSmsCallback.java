/*
 * Reacts to the SMS code request of the password-recovery screen by toasting the outcome and
 * managing btnsend. Status 1 disables the button, keeps the returned beans as code and the phone
 * number then in the field, and starts getcodeTimer. Status 0 re-enables the button with the
 * server message; status 99993 reads the message as a count of seconds and starts a
 * FetchPasswordResendTimer for that long; a network error or any other status re-enables the
 * button.
 */
package com.zalvidor.mangoage.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.bean.SMSCodeResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

class FetchPasswordSmsCallback implements ResponseCallback {

    final FetchPasswordActivity activity;

    FetchPasswordSmsCallback(final FetchPasswordActivity act){
        activity = act;
    }
    @Override
    public void onError(String request, VolleyError error) {
        // A null error only re-enables the button, without a toast.
        if (error == null) {
            activity.btnsend.setEnabled(true);
            return;
        }
        // A non-null error shows its own message rather than a fixed text.
        Toast.makeText(activity, error.getMessage(),
                Toast.LENGTH_SHORT).show();
        activity.btnsend.setEnabled(true);
    }

    @Override
    public void onSuccess(String request, Object bean) {
        SMSCodeResponse sms = (SMSCodeResponse) bean;
        if (sms.getStatus() == 1) {
            Toast.makeText(activity, "短信验证码已发送",
                    Toast.LENGTH_SHORT).show();
            activity.btnsend.setEnabled(false);
            activity.code = sms.getBeans();
            activity.currentPhone = activity.etphone.getText().toString()
                    .trim();
            // code and currentPhone are set before the timer starts.
            activity.getcodeTimer.start();
        } else if (sms.getStatus() == 0) {
            ToastUtils.showShortToast(activity, sms.getMessage());
            activity.btnsend.setEnabled(true);
        } else if (sms.getStatus() == 99993) {
            Toast.makeText(activity, sms.getMessage() + "秒后短信验证码重发", Toast.LENGTH_SHORT)
                    .show();
            // The message is parsed as an integer; e.g. "45" starts a 45,000 ms timer ticking
            // every 1,000 ms, while zero or less starts none and btnsend keeps its current state.
            if (Integer.valueOf(sms.getMessage()) > 0) {
                new FetchPasswordResendTimer(this, (Integer.valueOf(sms.getMessage())) * 1000, 1000).start();
            }
        } else {
            Toast.makeText(activity, "短信验证码发送失败", Toast.LENGTH_SHORT).show();
            activity.btnsend.setEnabled(true);
        }
    }

}
