/*
 * Countdown started from the SmsCodeCallback it was created with. It reaches the binding activity
 * through that callback's activity field, shows the seconds left on the send button, and restores
 * and enables the button when done.
 */
package com.zalvidor.mangoage.activity;

import android.os.CountDownTimer;

final class BindPhoneResendTimer extends CountDownTimer {
    final SmsCodeCallback host;

    BindPhoneResendTimer(SmsCodeCallback smscallback, long l, long l1) {
        super(l, l1);
        host = smscallback;
    }

    public void onFinish() {
        host.activity.btnsend.setText("\u91CD\u53D1\u9A8C\u8BC1\u7801");
        host.activity.btnsend.setEnabled(true);
    }

    public void onTick(long l) {
        // Whole seconds come from integer division of the milliseconds left, so 29999 ms shows 29.
        host.activity.btnsend.setText((new StringBuilder(String.valueOf(l / 1000L))).append("\u79D2\u540E\u91CD\u53D1").toString());
    }
}
