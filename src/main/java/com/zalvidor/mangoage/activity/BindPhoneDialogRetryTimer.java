/*
 * Countdown that the dialog's SMS callback starts when the server asks for a wait. It reaches the
 * activity through that callback's activity field and shows the remaining seconds on the send
 * button. When it finishes, it restores the button's label and enables it.
 */
package com.zalvidor.mangoage.activity;

import android.os.CountDownTimer;

final class BindPhoneDialogRetryTimer extends CountDownTimer {
    final BindPhoneDialogSmsCallback parent;

    BindPhoneDialogRetryTimer(BindPhoneDialogSmsCallback bindphonedialogsmscallback, long l, long l1) {
        super(l, l1);
        parent = bindphonedialogsmscallback;
    }

    public void onFinish() {
        parent.activity.btnsend.setText("\u91CD\u53D1\u9A8C\u8BC1\u7801");
        parent.activity.btnsend.setEnabled(true);
    }

    public void onTick(long l) {
        // Integer division turns the milliseconds left into whole seconds, so 12000 ms shows 12.
        parent.activity.btnsend.setText((new StringBuilder(String.valueOf(l / 1000L))).append("\u79D2\u540E\u91CD\u53D1").toString());
    }
}
