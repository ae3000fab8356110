/*
 * Volley error handler for the avatar upload. It closes the progress dialog, logs the error
 * message, shows an upload-failed toast and finishes UserHeadUploadActivity.
 */
package com.zalvidor.mangoage.activity;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HeadUploadErrorListener implements Response.ErrorListener {
    final UserHeadUploadActivity activity;

    HeadUploadErrorListener(UserHeadUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog is hidden first, before the toast and finish.
        activity.hideDialog();
        Log.i("ddd", error.getMessage() + "===error");
        Toast.makeText(activity, "头像上传失败", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
