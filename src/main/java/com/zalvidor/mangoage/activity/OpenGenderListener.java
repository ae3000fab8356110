/*
 * Opens UpdataGenderActivity from UserInfoSetActivity, passing pageId "410" as an extra like the
 * other profile-entry listeners.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.view.View;

class OpenGenderListener implements View.OnClickListener {
    final UserInfoSetActivity activity;

    OpenGenderListener(UserInfoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UpdataGenderActivity.class);
        intent.putExtra("pageId", "410");
        activity.startActivity(intent);
    }
}
