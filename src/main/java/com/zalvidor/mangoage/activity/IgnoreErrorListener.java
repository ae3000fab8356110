/*
 * Volley error listener for the captcha request that does nothing on failure, so captchaView keeps
 * the background it already had.
 */
package com.zalvidor.mangoage.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class IgnoreErrorListener implements Response.ErrorListener {
    final MobileLoginActivity activity;

    IgnoreErrorListener(MobileLoginActivity activity) {
        this.activity = activity;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError error) {
    }
}
