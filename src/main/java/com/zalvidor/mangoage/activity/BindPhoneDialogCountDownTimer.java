/*
 * Countdown for the send button in the phone binding dialog. While it runs, the button shows the
 * seconds left followed by fixed text. When it finishes, the button gets its fixed label back and
 * is enabled again.
 */
package com.zalvidor.mangoage.activity;

import android.os.CountDownTimer;

final class BindPhoneDialogCountDownTimer extends CountDownTimer {
    final BindPhoneDialogActivity activity;

    BindPhoneDialogCountDownTimer(BindPhoneDialogActivity bindphonedialogactivity, long l, long l1) {
        super(l, l1);
        activity = bindphonedialogactivity;
    }

    public void onFinish() {
        activity.btnsend.setText("\u91CD\u53D1\u9A8C\u8BC1\u7801");
        activity.btnsend.setEnabled(true);
    }

    public void onTick(long l) {
        // Whole seconds come from integer division of the milliseconds left, so 3999 ms shows 3.
        activity.btnsend.setText((new StringBuilder(String.valueOf(l / 1000L))).append("\u79D2\u540E\u91CD\u53D1").toString());
    }
}
