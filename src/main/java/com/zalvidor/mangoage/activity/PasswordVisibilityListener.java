/*
 * Switches the login password field between readable and masked text as the show-password checkbox
 * changes, by swapping the EditText's transformation method.
 */
package com.zalvidor.mangoage.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final MobileLoginActivity activity;

    PasswordVisibilityListener(MobileLoginActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // HideReturnsTransformationMethod leaves the characters readable, and
            // PasswordTransformationMethod in the else branch masks them; the stored text is the
            // same either way.
            this.activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
