/*
 * A Handler that, on any message it receives, clears the app cache for SettingActivity, empties
 * the activity's cache text and shows a short toast. The message's contents are never read.
 */
package com.zalvidor.mangoage.activity.new2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvidor.mangoage.util.CacheUtil;

class CacheClearHandler extends Handler {
    final SettingActivity activity;

    CacheClearHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        CacheUtil.clearCache(activity);
        activity.cacheText.setText("");
        Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
    }
}
