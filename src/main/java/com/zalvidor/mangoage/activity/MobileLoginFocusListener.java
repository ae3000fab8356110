/*
 * Toggles the soft keyboard through the input method service whenever the watched view gains
 * focus. Losing focus does nothing, so the keyboard is not hidden here.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class MobileLoginFocusListener implements View.OnFocusChangeListener {
    final MobileLoginActivity activity;

    MobileLoginFocusListener(MobileLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ((InputMethodManager) activity.getSystemService("input_method")).toggleSoftInput(0, 2);
        }
    }
}
