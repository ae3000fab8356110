/*
 * Volley image request for the login captcha that reads the encryptedcode cookie from the
 * Set-Cookie header and stores it on MobileLoginActivity.encryptedCode before the bitmap is
 * decoded. Because of that order, the code is already set when the bitmap reaches its listener.
 */
package com.zalvidor.mangoage.activity;

import android.graphics.Bitmap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

class CaptchaImageRequest extends ImageRequest {
    final MobileLoginActivity activity;

    CaptchaImageRequest(MobileLoginActivity activity, String url, Response.Listener listener, int maxWidth, int maxHeight, Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
        super(url, listener, maxWidth, maxHeight, decodeConfig, errorListener);
        this.activity = activity;
    }

    @Override // com.android.volley.toolbox.ImageRequest, com.android.volley.Request
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        String encryptedCodeCacheUrl = response.headers.get("Set-Cookie");
        String encryptedCodeTag = "encryptedcode=";
        // num is where the cookie name starts in the header value.
        int num = encryptedCodeCacheUrl.indexOf(encryptedCodeTag);
        // the code is the 32 characters following the cookie name
        this.activity.encryptedCode = encryptedCodeCacheUrl.substring(encryptedCodeTag.length() + num, encryptedCodeTag.length() + num + 32);
        // Decoding and scaling to maxWidth/maxHeight stay with ImageRequest; this override only
        // adds the header read.
        return super.parseNetworkResponse(response);
    }
}
