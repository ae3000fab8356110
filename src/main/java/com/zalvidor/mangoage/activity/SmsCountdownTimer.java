/*
 * Counts down the wait the server set before the SMS code can be resent, showing the whole seconds
 * left on sendSmsButton. When time runs out, it sets the resend label and enables the button
 * again.
 */
package com.zalvidor.mangoage.activity;

import android.os.CountDownTimer;

class SmsCountdownTimer extends CountDownTimer {
    final SmsCodeCallback2 owner;

    SmsCountdownTimer(SmsCodeCallback2 owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        this.owner.activity.sendSmsButton.setText("重发验证码");
        this.owner.activity.sendSmsButton.setEnabled(true);
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 29400 ms left shows "29秒后重发".
        this.owner.activity.sendSmsButton.setText((millisUntilFinished / 1000) + "秒后重发");
    }
}
