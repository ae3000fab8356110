/*
 * Checks the dialog's phone field when it loses focus. If the trimmed, normalised number fails
 * validation, it makes the error text visible and sets a fixed message.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

final class BindPhoneDialogFocusChangeListener implements android.view.View.OnFocusChangeListener {
    final BindPhoneDialogActivity activity;

    BindPhoneDialogFocusChangeListener(BindPhoneDialogActivity bindphonedialogactivity) {
        activity = bindphonedialogactivity;
    }

    public void onFocusChange(View view, boolean flag) {
        // flag is false only when focus leaves the field. This listener shows the error but never
        // hides it; the text watcher clears it for shorter input.
        if (!flag && !RegisterActivity.isValidPhone(RegisterActivity.normalizePhone(activity.etphone.getText().toString().trim()))) {
            activity.txt2.setVisibility(View.VISIBLE);
            activity.txt2.setText("\u8BF7\u8F93\u5165\u6B63\u786E\u624B\u673A\u53F7");
        }
    }
}
