/*
 * Formats the phone field of the phone-binding screen into groups of 3, 4 and 4 characters while
 * the user types, and checks the number once it is complete. An edit that leaves the text 4 or 9
 * characters long inserts a space before the last character, or removes it if that character is
 * already a space. A 13-character text is validated; anything shorter hides txt2.
 */
package com.zalvidor.mangoage.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class BindPhoneTextWatcher2 implements TextWatcher{

    final BindPhoneUpDataActivity activity;

    BindPhoneTextWatcher2(final BindPhoneUpDataActivity act){
        activity = act;
    }

    public void afterTextChanged(Editable s) {

    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        String print = s.toString();

        // Example: typing "1381" gives length 4 ending in "1", so it becomes "138 1"; deleting
        // back to "138 " gives length 4 ending in a space, which is cut to "138".
        if (s.length() == 4) {

            if (print.substring(3).equals(new String(" "))) {
                print = print.substring(0, 3);
                // setText calls onTextChanged again with the new text, now 3 or 5 characters long,
                // so neither branch fires again; setSelection then puts the cursor back at the
                // end.
                activity.etphone.setText(print);
                activity.etphone.setSelection(print.length());
            } else {

                print = print.substring(0, 3) + " " + print.substring(3);
                activity.etphone.setText(print);
                activity.etphone.setSelection(print.length());
            }
        }else if (s.length() == 9) {
            if (print.substring(8).equals(new String(" "))) {
                print = print.substring(0, 8);
                activity.etphone.setText(print);
                activity.etphone.setSelection(print.length());
            }else {
                print = print.substring(0, 8) + " " + print.substring(8);
                activity.etphone.setText(print);
                activity.etphone.setSelection(print.length());

            }
        }

        // 13 characters is 11 digits plus the two inserted spaces; the spaced text is handed to
        // normalizePhone before validation.
        if (s.length() == 13) {
            if (!(RegisterActivity.isValidPhone(RegisterActivity
                    .normalizePhone(s.toString())))) {
                activity.txt2.setVisibility(View.VISIBLE);
                activity.txt2.setText("请输入正确手机号");
            }
        } else if (s.length() < 13) {
            activity.txt2.setVisibility(View.GONE);
            activity.txt2.setText("");
        }
    }
}
