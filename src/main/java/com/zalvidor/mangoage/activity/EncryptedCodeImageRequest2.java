/*
 * Image request that copies a code from the response's Set-Cookie header into the register
 * activity's encryptedCode field and then decodes the image as usual.
 */
package com.zalvidor.mangoage.activity;

import android.graphics.Bitmap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

class EncryptedCodeImageRequest2 extends ImageRequest
{
    final RegisterActivity activity;

    EncryptedCodeImageRequest2(RegisterActivity registeractivity, String s, com.android.volley.Response.Listener listener, int i, int j, android.graphics.Bitmap.Config config, 
            com.android.volley.Response.ErrorListener errorlistener)
    {
        super(s, listener, i, j, config, errorlistener);
        this.activity = registeractivity;
    }

    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse networkresponse)
    {
        String s = (String)networkresponse.headers.get("Set-Cookie");
        // The value starts right after the key. For a header of "a=1; encryptedcode=" followed by
        // 32 characters, i is 5 and j is 14, so substring(19, 51) takes exactly those 32.
        int i = s.indexOf("encryptedcode=");
        int j = "encryptedcode=".length();
        // the code is the 32 characters following the cookie key
        this.activity.encryptedCode = s.substring(j + i, j + i + 32);
        // Decoding is left to ImageRequest, so the listener still receives the bitmap after the
        // code has been stored.
        return super.parseNetworkResponse(networkresponse);
    }
}
