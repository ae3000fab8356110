/*
 * Volley error listener bound to the phone-binding activity; it keeps the activity reference but
 * ignores every error, so a failed request gives no feedback.
 */
package com.zalvidor.mangoage.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BindPhoneErrorListener implements Response.ErrorListener {

    final BindPhoneUpDataActivity activity;

    BindPhoneErrorListener(final BindPhoneUpDataActivity act){
        activity = act;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
