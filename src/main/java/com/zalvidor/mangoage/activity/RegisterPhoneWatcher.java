/*
 * Formats RegisterActivity.phoneEditText the same way as the login field: spaces go after the
 * third and seventh digits, so "13812345678" shows as "138 1234 5678". At 13 characters the number
 * is validated and phoneErrorText is shown or hidden to match; shorter input hides it.
 */
package com.zalvidor.mangoage.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class RegisterPhoneWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterPhoneWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable arg0) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    // android.text.TextWatcher
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        String mynum = arg0.toString();
        // Example: a fourth digit typed after "138" gives "1381", which is rewritten to "138 1";
        // deleting from "138 1" leaves "138 ", which is trimmed to "138".
        if (arg0.length() == 4) {
            if (mynum.substring(3).equals(new String(" "))) {
                String mynum2 = mynum.substring(0, 3);
                // setText re-enters this method with length 3, 5, 8 or 10, which hits no branch,
                // so the rewrite happens once; setSelection returns the caret to the end.
                this.activity.phoneEditText.setText(mynum2);
                this.activity.phoneEditText.setSelection(mynum2.length());
            } else {
                String mynum3 = mynum.substring(0, 3) + " " + mynum.substring(3);
                this.activity.phoneEditText.setText(mynum3);
                this.activity.phoneEditText.setSelection(mynum3.length());
            }
        } else if (arg0.length() == 9) {
            if (mynum.substring(8).equals(new String(" "))) {
                String mynum4 = mynum.substring(0, 8);
                this.activity.phoneEditText.setText(mynum4);
                this.activity.phoneEditText.setSelection(mynum4.length());
            } else {
                String mynum5 = mynum.substring(0, 8) + " " + mynum.substring(8);
                this.activity.phoneEditText.setText(mynum5);
                this.activity.phoneEditText.setSelection(mynum5.length());
            }
        }
        if (arg0.length() == 13) {
            if (!RegisterActivity.isValidPhone(RegisterActivity.normalizePhone(arg0.toString()))) {
                this.activity.phoneErrorText.setVisibility(View.VISIBLE);
                this.activity.phoneErrorText.setText("请输入正确手机号码");
                return;
            }
            // A valid full number clears any error left over from an earlier invalid 13-character
            // entry.
            this.activity.phoneErrorText.setVisibility(View.GONE);
            this.activity.phoneErrorText.setText("");
            return;
        }
        // Lengths above 13 match neither check and leave phoneErrorText as it was.
        if (arg0.length() < 13) {
            this.activity.phoneErrorText.setVisibility(View.GONE);
            this.activity.phoneErrorText.setText("");
        }
    }
}
