/*
 * Stores a screen capture of UserInfoSetActivity in the static blurredBackground, then opens
 * UserHeadUploadActivity. That screen's HeadImageLoadTask blurs the capture for its header.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.view.View;

class OpenHeadUploadListener implements View.OnClickListener {
    final UserInfoSetActivity activity;

    OpenHeadUploadListener(UserInfoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Must run before startActivity, otherwise the next screen reads a missing or earlier
        // capture.
        UserInfoSetActivity.blurredBackground = activity.captureScreenBitmap(activity);
        Intent intent = new Intent(activity, UserHeadUploadActivity.class);
        intent.putExtra("pageId", "410");
        activity.startActivity(intent);
    }
}
