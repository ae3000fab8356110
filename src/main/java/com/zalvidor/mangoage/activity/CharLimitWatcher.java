/*
 * Text watcher for the suggestion content that shows a toast on every change leaving the text at
 * 100 or more characters. It does not cut or block input.
 */
package com.zalvidor.mangoage.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class CharLimitWatcher implements TextWatcher {
    final UserSuggestionActivity activity;

    CharLimitWatcher(UserSuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        // Fires on deletions too, as long as the remaining length is still 100 or more.
        if (s.length() >= 100) {
            Toast.makeText(activity,"反馈意见最多输入100字",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
