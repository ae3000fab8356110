/*
 * Measures the app's external cache directory on a background thread and writes the resulting size
 * string into the settings screen's cache text.
 */
package com.zalvidor.mangoage.activity.new2;

import android.os.AsyncTask;

import com.zalvidor.mangoage.util.CacheUtil;

/**
 * 缓存大小异步获取
 */
class CacheSizeTask extends AsyncTask {
    final SettingActivity settingActivity;

    CacheSizeTask(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // If measuring throws, the default "0KB" is returned and shown instead.
        String size = "0KB";

        try {

            size = CacheUtil.getCacheSize(settingActivity.getExternalCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        if (o != null && o instanceof String) {

            String size = (String) o;
            settingActivity.cacheText.setText(size);
        }
    }
}
