/*
 * Error listener for the binding screen's captcha request. It ignores every failure, so the old
 * captcha stays visible.
 */
package com.zalvidor.mangoage.activity;

import com.android.volley.VolleyError;

final class BindPhoneImageErrorListener implements com.android.volley.Response.ErrorListener {
    final BindPhoneActivity activity;

    BindPhoneImageErrorListener(BindPhoneActivity bindphoneactivity) {
        activity = bindphoneactivity;
    }

    public void onErrorResponse(VolleyError volleyerror) {
    }
}
