/*
 * Volley image request for the phone-binding screen that, before decoding, cuts a 32-character
 * encryptedcode value out of the response's Set-Cookie header and stores it on the activity. It
 * then lets ImageRequest decode the bitmap as usual. Volley calls parseNetworkResponse on its
 * network thread, so the activity field is written off the main thread.
 */
package com.zalvidor.mangoage.activity;

import android.graphics.Bitmap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

import java.util.Map;

class BindPhoneImageRequest2 extends ImageRequest {

    final BindPhoneUpDataActivity activity;

    BindPhoneImageRequest2(final BindPhoneUpDataActivity act, String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight, Bitmap.Config decodeConfig, Response.ErrorListener errorListener){
        super(url, listener, maxWidth, maxHeight, decodeConfig, errorListener);

        activity = act;
    }

    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        Map<String, String> headers = response.headers;
        String encry = headers.get("Set-Cookie");
        int keylength = "encryptedcode=".length();
        // begin is where the key starts; adding keylength (14) skips "encryptedcode=" itself, e.g.
        // a key at index 0 gives the value as characters 14 to 45.
        int begin = encry.indexOf("encryptedcode=");

        // the cookie value is the 32 characters following the key
        activity.encryptedcode = encry.substring(begin + keylength, begin + keylength + 32);

        // Decoding is still left to ImageRequest, so the listener receives the bitmap normally.
        return super.parseNetworkResponse(response);
    }
}
