/*
 * Error listener for the dialog's captcha image request. It ignores every failure, so the captcha
 * view keeps its previous background and nothing is reported.
 */
package com.zalvidor.mangoage.activity;

import com.android.volley.VolleyError;

final class BindPhoneDialogImageErrorListener implements com.android.volley.Response.ErrorListener {
    final BindPhoneDialogActivity activity;

    BindPhoneDialogImageErrorListener(BindPhoneDialogActivity bindphonedialogactivity) {
        activity = bindphonedialogactivity;
    }

    public void onErrorResponse(VolleyError volleyerror) {
    }
}
