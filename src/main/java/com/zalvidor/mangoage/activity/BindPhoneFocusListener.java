/*
 * When the phone field of the phone-binding screen loses focus, trims its text, runs it through
 * RegisterActivity's normalizePhone and isValidPhone, and if the number is not valid shows txt2
 * with a prompt to enter a correct phone number. Gaining focus does nothing, and a valid number
 * does not hide txt2.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

class BindPhoneFocusListener implements View.OnFocusChangeListener {

    final BindPhoneUpDataActivity activity;

    BindPhoneFocusListener(final BindPhoneUpDataActivity act){
        activity = act;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (!(RegisterActivity.isValidPhone(RegisterActivity
                    .normalizePhone(activity.etphone.getText().toString().trim())))) {
                activity.txt2.setVisibility(View.VISIBLE);
                activity.txt2.setText("请输入正确手机号");
            }
        }
    }
}
