/*
 * Receives the decoded captcha bitmap for the binding screen and sets it as the background of the
 * activity's captcha image view.
 */
package com.zalvidor.mangoage.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

final class BindPhoneImageListener implements com.android.volley.Response.Listener {

    final BindPhoneActivity activity;

    BindPhoneImageListener(BindPhoneActivity bindphoneactivity) {
        activity = bindphoneactivity;
    }

    public void showCaptcha(Bitmap bitmap) {
        Drawable Background = new BitmapDrawable(bitmap);
        activity.imgvcode.setBackground(Background);
    }

    public void onResponse(Object obj) {
        // The cast holds only when this listener is paired with an image request, as it is with
        // the bitmap request for this screen.
        showCaptcha((Bitmap) obj);
    }
}
