/*
 * Server-driven resend countdown for the phone-binding screen, reaching btnsend through the owning
 * BindPhoneSmsCallback's activity; ticks show whole seconds left and finishing re-enables the
 * button with a resend label.
 */
package com.zalvidor.mangoage.activity;

import android.os.CountDownTimer;

class SmsResendTimer extends CountDownTimer {

    final BindPhoneSmsCallback owner;

    SmsResendTimer(BindPhoneSmsCallback ownerCallback, long countDownTime, long delayTime){
        super(countDownTime, delayTime);
        owner = ownerCallback;
    }

    @Override
    public void onFinish() {
        owner.activity.btnsend.setText("重发验证码");
        owner.activity.btnsend.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.activity.btnsend.setText(millisUntilFinished / 1000 + "秒后重发");

    }
}
