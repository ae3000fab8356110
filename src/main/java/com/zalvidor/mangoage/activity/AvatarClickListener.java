/*
 * Handles a tap on the personal-center avatar: it snapshots the current window into the static
 * PersonalCenterActivity.screenshot field, then opens UserHeadUploadActivity.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final PersonalCenterActivity activity;

    AvatarClickListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The capture runs before startActivity, while this activity's window is still the one on
        // screen.
        PersonalCenterActivity.screenshot = PersonalCenterActivity.captureWindow(this.activity);
        Intent intent2 = new Intent(this.activity, UserHeadUploadActivity.class);
        this.activity.startActivity(intent2);
    }
}
