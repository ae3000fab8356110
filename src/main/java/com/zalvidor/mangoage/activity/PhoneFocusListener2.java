/*
 * Checks the register screen's phone number when its field loses focus, then shows a fixed error
 * text under the field or clears it.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

class PhoneFocusListener2 implements View.OnFocusChangeListener
{
    final RegisterActivity activity;

    PhoneFocusListener2(RegisterActivity registeractivity)
    {
        this.activity = registeractivity;
    }

    @Override
    public void onFocusChange(View view, boolean flag)
    {
        // Focus gain returns at once, so the check runs only when focus leaves the field.
        if(flag)
            return;
        // The input is trimmed and passed through normalizePhone before isValidPhone judges it.
        String phone = RegisterActivity.normalizePhone(activity.phoneEditText.getText().toString().trim());
        if(RegisterActivity.isValidPhone(phone))
        {
            // The error text is emptied as well as hidden when the number passes.
            activity.phoneErrorText.setVisibility(View.GONE);
            activity.phoneErrorText.setText("");
            return;
        } else
        {
            activity.phoneErrorText.setVisibility(View.VISIBLE);
            activity.phoneErrorText.setText("\u8BF7\u8F93\u5165\u6B63\u786E\u624B\u673A\u53F7");
            return;
        }
    }
}
