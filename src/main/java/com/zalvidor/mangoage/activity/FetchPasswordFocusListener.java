/*
 * When the phone field of the password-recovery screen loses focus, trims its text, runs it
 * through RegisterActivity's normalizePhone and isValidPhone, and if the number is not valid shows
 * txt2 with an invalid-number message. Gaining focus does nothing, and a valid number does not
 * hide txt2.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

class FetchPasswordFocusListener implements View.OnFocusChangeListener {

    final FetchPasswordActivity activity;

    FetchPasswordFocusListener(final FetchPasswordActivity act){
        activity = act;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (!(RegisterActivity.isValidPhone(RegisterActivity
                    .normalizePhone(activity.etphone.getText().toString().trim())))) {
                activity.txt2.setVisibility(View.VISIBLE);
                activity.txt2.setText("无效手机号码");
            }
        }
    }
}
