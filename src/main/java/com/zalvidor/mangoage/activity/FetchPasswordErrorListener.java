/*
 * Volley error listener bound to the password-recovery activity; it keeps the activity reference
 * but ignores every error, so a failed request gives no feedback.
 */
package com.zalvidor.mangoage.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FetchPasswordErrorListener implements Response.ErrorListener {

    final FetchPasswordActivity activity;

    FetchPasswordErrorListener(final FetchPasswordActivity act){
        activity = act;
    }
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
