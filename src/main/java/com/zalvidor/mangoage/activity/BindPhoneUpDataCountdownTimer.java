/*
 * Counts down on the resend button of BindPhoneUpDataActivity: each tick rewrites btnsend, and the
 * end re-enables it.
 */
package com.zalvidor.mangoage.activity;

import android.os.CountDownTimer;

class BindPhoneUpDataCountdownTimer extends CountDownTimer {

    final BindPhoneUpDataActivity activity;

    BindPhoneUpDataCountdownTimer(final BindPhoneUpDataActivity act,
                            long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = act;
    }

    @Override
    public void onFinish() {
        activity.btnsend.setText("重发验证码");
        activity.btnsend.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds come from integer division: 59,500 ms left shows "59秒后重发".
        activity.btnsend.setText(millisUntilFinished / 1000 + "秒后重发");

    }

}
