package com.zalvidor.mangoage.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

/**
 * Switches the registration password field between readable and masked text as its checkbox
 * changes, by swapping the transformation method on RegisterActivity.passwordEditText.
 */
class RegisterPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterActivity activity;

    RegisterPasswordVisibilityListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Checked shows the characters through HideReturnsTransformationMethod, and unchecked
            // masks them with PasswordTransformationMethod; the text itself is unchanged.
            this.activity.passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.activity.passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
