/*
 * Inserts or removes the spaces that split a phone number into "xxx xxxx xxxx" as the user types
 * into phoneEdit. It acts only when the length reaches 4 or 9.
 */
package com.zalvidor.mangoage.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneFormatWatcher implements TextWatcher {
    final UserSuggestionActivity activity;

    PhoneFormatWatcher(UserSuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        // Typing "1381" becomes "138 1". Deleting from "138 1" leaves "138 ", which is cut back to
        // "138", so backspace also removes the separator.
        if (s.length() == 4) {
            if (text.substring(3).equals(new String(" "))) {
                text = text.substring(0, 3);
                // setText re-enters this watcher, but the new length of 3 or 5 (8 or 10 in the
                // second branch) matches neither case, so it stops there. The cursor is then moved
                // to the end.
                activity.phoneEdit.setText(text);
                activity.phoneEdit.setSelection(text.length());
            } else {
                text = text.substring(0, 3) + " " + text.substring(3);
                activity.phoneEdit.setText(text);
                activity.phoneEdit.setSelection(text.length());
            }
        } else if (s.length() == 9) {
            if (text.substring(8).equals(new String(" "))) {
                text = text.substring(0, 8);
                activity.phoneEdit.setText(text);
                activity.phoneEdit.setSelection(text.length());
            } else {
                text = text.substring(0, 8) + " " + text.substring(8);
                activity.phoneEdit.setText(text);
                activity.phoneEdit.setSelection(text.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
