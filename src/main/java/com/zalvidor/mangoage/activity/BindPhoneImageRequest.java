/*
 * Captcha image request for the binding screen. It copies a token from the Set-Cookie header into
 * the activity's encryptedcode field, then lets ImageRequest decode the bitmap. This runs on a
 * Volley worker thread before the listener gets the image.
 */
package com.zalvidor.mangoage.activity;

import android.graphics.Bitmap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

final class BindPhoneImageRequest extends ImageRequest {
    final BindPhoneActivity activity;

    BindPhoneImageRequest(BindPhoneActivity bindphoneactivity, String s, com.android.volley.Response.Listener listener, int i, int j, android.graphics.Bitmap.Config config, com.android.volley.Response.ErrorListener errorlistener) {
        super(s, listener, i, j, config, errorlistener);
        activity = bindphoneactivity;
    }

    protected Response<Bitmap> parseNetworkResponse(NetworkResponse networkresponse) {
        // Keeps the 32-character captcha token sent in the cookie header
        String s = (String) networkresponse.headers.get("Set-Cookie");
        String s1 = "encryptedcode=";
        int i = s.indexOf(s1);
        int j = s1.length();
        // The token begins right after the 14-character marker and is exactly 32 characters long.
        // For example, index 0 gives substring(14, 46).
        activity.encryptedcode = s.substring(i + j, i + j + 32);
        return super.parseNetworkResponse(networkresponse);
    }
}
