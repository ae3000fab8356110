/*
 * Opens UpdataNicknameActivity from UserInfoSetActivity with the pageId extra "410", the same
 * value the other profile-entry listeners send.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.view.View;

class OpenNicknameListener implements View.OnClickListener {
    final UserInfoSetActivity activity;

    OpenNicknameListener(UserInfoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UpdataNicknameActivity.class);
        intent.putExtra("pageId", "410");
        activity.startActivity(intent);
    }
}
