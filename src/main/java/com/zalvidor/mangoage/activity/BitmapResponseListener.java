/*
 * Volley success listener for the login captcha: the bitmap decoded by CaptchaImageRequest is
 * wrapped in a BitmapDrawable and set as the background of MobileLoginActivity.captchaView.
 */
package com.zalvidor.mangoage.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.android.volley.Response;

class BitmapResponseListener implements Response.Listener<Bitmap> {
    final MobileLoginActivity activity;

    BitmapResponseListener(MobileLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call replaces the previous background, so only the newest captcha is shown.
     */
    public void showBitmap(Bitmap bitmap) {
        this.activity.captchaView.setBackground(new BitmapDrawable(bitmap));
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Bitmap response) {
        showBitmap(response);
    }
}
