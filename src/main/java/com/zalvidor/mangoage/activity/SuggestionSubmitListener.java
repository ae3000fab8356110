/*
 * Validates the suggestion form and sends it to the "suggest" endpoint, ignoring taps that come
 * within 2.5 seconds of the previous accepted one. Failed phone or content checks show a toast and
 * stop. A passing form disables the submit button until SuggestionSubmitCallback answers.
 */
package com.zalvidor.mangoage.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalvidor.mangoage.bean.SMSCodeResponse;

class SuggestionSubmitListener implements View.OnClickListener {
    final UserSuggestionActivity activity;

    SuggestionSubmitListener(UserSuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - activity.lastClickTime > 2500) {
            // The time is recorded before validation, so a tap that fails a check still blocks
            // another for 2500 ms.
            activity.lastClickTime = System.currentTimeMillis();
            String phone = activity.phoneEdit.getText().toString().trim();
            // The phone text from phoneEdit, which PhoneFormatWatcher fills with separating
            // spaces, goes through RegisterActivity.normalizePhone before isValidPhone checks it.
            String text = RegisterActivity.normalizePhone(phone);
            if (!RegisterActivity.isValidPhone(text)) {
                Toast.makeText(activity,"",Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(activity.contentEdit.getText().toString().trim())) {
                Toast.makeText(activity,"",Toast.LENGTH_SHORT).show();
                return;
            }
            if (!activity.contentEdit.getText().toString().trim().matches("")) {
                Toast.makeText(activity, "反馈意见请输入有效字符", Toast.LENGTH_SHORT).show();
            } else {
                // Disabled before posting so repeated taps cannot send twice; the callback
                // re-enables it on failure.
                activity.submitButton.setEnabled(false);
                activity.post(true, "suggest", activity.buildSuggestionParams(), new SuggestionSubmitCallback(this), SMSCodeResponse.class);
            }
        }
    }
}
