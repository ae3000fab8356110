/*
 * Formats the dialog's phone field as the user types and shows or hides the phone error text. It
 * acts only in onTextChanged: it rewrites the field at lengths 4 and 9 and validates at length 13.
 * Each setText call re-enters this same watcher with the rewritten text, and because that text's
 * new length matches neither rewrite case, the recursion ends.
 */
package com.zalvidor.mangoage.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class BindPhoneDialogTextWatcher implements TextWatcher {
    final BindPhoneDialogActivity activity;

    BindPhoneDialogTextWatcher(BindPhoneDialogActivity bindphonedialogactivity) {
        activity = bindphonedialogactivity;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // Groups the number as 3-4-4 digits separated by spaces
        String s = charsequence.toString();
        // Length 4 is either a fourth digit typed after three digits or a deletion that left "123
        // ". So "1234" becomes "123 4", and "123 " is cut to "123", removing the space along with
        // the deleted digit.
        if (charsequence.length() == 4) {
            if (s.substring(3).equals(new String(" "))) {
                s = s.substring(0, 3);
                activity.etphone.setText(s);
                activity.etphone.setSelection(s.length());
            } else {
                s = (new StringBuilder(String.valueOf(s.substring(0, 3)))).append(" ").append(s.substring(3)).toString();
                activity.etphone.setText(s);
                activity.etphone.setSelection(s.length());
            }
        } else
        if (charsequence.length() == 9) {
            // The same applies at the second gap: "123 45678" becomes "123 4567 8", and a trailing
            // space at index 8 is dropped.
            if (s.substring(8).equals(new String(" "))) {
                s = s.substring(0, 8);
                activity.etphone.setText(s);
                activity.etphone.setSelection(s.length());
            } else {
                s = (new StringBuilder(String.valueOf(s.substring(0, 8)))).append(" ").append(s.substring(8)).toString();
                activity.etphone.setText(s);
                activity.etphone.setSelection(s.length());
            }
        }
        // Thirteen characters means eleven digits plus the two inserted spaces. The raw text goes
        // through normalizePhone before isValidPhone.
        if (charsequence.length() == 13) {
            if (!RegisterActivity.isValidPhone(RegisterActivity.normalizePhone(charsequence.toString()))) {
                activity.txt2.setVisibility(View.VISIBLE);
                activity.txt2.setText("\u8BF7\u8F93\u5165\u6B63\u786E\u624B\u673A\u53F7");
            }
        } else
        if (charsequence.length() < 13) {
            // Any shorter text clears the error, so deleting a digit hides a message shown at full
            // length. Text longer than 13 leaves the error unchanged.
            activity.txt2.setVisibility(View.GONE);
            activity.txt2.setText("");
        }
    }
}
