/*
 * The click listener for the suggestion row. It starts UserSuggestionActivity on top of the
 * settings screen, with the string extra "pageId" set to "500".
 */
package com.zalvidor.mangoage.activity.new2;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.UserSuggestionActivity;

class SuggestionClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SuggestionClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserSuggestionActivity.class);
        intent.putExtra("pageId", "500");
        activity.startActivity(intent);
    }
}
