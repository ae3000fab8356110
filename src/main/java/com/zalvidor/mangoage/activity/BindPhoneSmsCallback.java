/*
 * Reacts to the SMS code request of the phone-binding screen by toasting the outcome and managing
 * btnsend. Status 1 disables the button, starts getcodeTimer and keeps the returned beans as code
 * together with the phone number then in the field. Status 0 re-enables the button and shows the
 * server message; status 99993 reads the message as a count of seconds and starts an
 * SmsResendTimer for that long; a network error or any other status re-enables the button.
 */
package com.zalvidor.mangoage.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.bean.SMSCodeResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;

class BindPhoneSmsCallback implements ResponseCallback {

    final BindPhoneUpDataActivity activity;

    BindPhoneSmsCallback(final BindPhoneUpDataActivity act){
        activity = act;
    }
    @Override
    public void onError(String request, VolleyError error) {
        // A null error only re-enables the button, without a toast.
        if (error == null) {
            activity.btnsend.setEnabled(true);
            return;
        }
        Toast.makeText(activity, "短信验证码发送失败", Toast.LENGTH_SHORT).show();
        activity.btnsend.setEnabled(true);
    }

    @Override
    public void onSuccess(String request, Object bean) {
        SMSCodeResponse smsCodeResponse = (SMSCodeResponse) bean;
        if (smsCodeResponse.getStatus() == 1) {
            Toast.makeText(activity, "短信验证码已发送", Toast.LENGTH_SHORT)
                    .show();
            activity.btnsend.setEnabled(false);
            activity.getcodeTimer.start();
            activity.code = smsCodeResponse.getBeans();
            // currentPhone records the trimmed field text at the moment the code was reported
            // sent.
            activity.currentPhone = activity.etphone.getText().toString()
                    .trim();
        } else if (smsCodeResponse.getStatus() == 0) {
            Toast.makeText(activity, smsCodeResponse.getMessage(),
                    Toast.LENGTH_SHORT).show();
            activity.btnsend.setEnabled(true);
        }else if (smsCodeResponse.getStatus() == 99993){
            Toast.makeText(activity, smsCodeResponse.getMessage() + "秒后短信验证码重发", Toast.LENGTH_SHORT)
                    .show();
            // The message is parsed as an integer; e.g. "45" starts a 45,000 ms timer ticking
            // every 1,000 ms, while zero or less starts none and btnsend keeps its current state.
            if (Integer.valueOf(smsCodeResponse.getMessage())> 0) {
                new SmsResendTimer(this, (Integer.valueOf(smsCodeResponse.getMessage())) * 1000, 1000).start();
            }

        } else {
            Toast.makeText(activity, "短信验证码发送失败", Toast.LENGTH_SHORT).show();
            activity.btnsend.setEnabled(true);
        }
    }

}
