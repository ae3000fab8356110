/*
 * Checks the login phone number when its field loses focus: the text is trimmed, normalized by
 * RegisterActivity.normalizePhone and validated, and an invalid number shows hintView. This
 * listener only ever shows the hint; PhoneNumberWatcher hides it for input shorter than 13
 * characters.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

class PhoneFocusListener implements View.OnFocusChangeListener {
    final MobileLoginActivity activity;

    PhoneFocusListener(MobileLoginActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View arg0, boolean arg1) {
        // A blank field is skipped, so leaving it empty shows no error.
        if (!arg1 && this.activity.phoneEdit.getText().toString().length() > 0) {
            String phone = this.activity.phoneEdit.getText().toString().trim();
            if (!RegisterActivity.isValidPhone(RegisterActivity.normalizePhone(phone))) {
                this.activity.hintView.setVisibility(View.VISIBLE);
                this.activity.hintView.setText("请输入正确手机号");
            }
        }
    }
}
