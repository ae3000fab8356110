/*
 * Receives a decoded Bitmap from a Volley request and shows it as the background of the
 * phone-binding activity's imgvcode view, wrapped in a BitmapDrawable.
 */
package com.zalvidor.mangoage.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.android.volley.Response;

class BindPhoneImageListener2 implements Response.Listener<Bitmap> {

    final BindPhoneUpDataActivity activity;

    BindPhoneImageListener2(final BindPhoneUpDataActivity act){
        activity = act;
    }
    @Override
    public void onResponse(Bitmap response) {
        showBitmap(response);
    }
    public void showBitmap(final Bitmap bitmap) {
        // The single-argument BitmapDrawable constructor takes no Resources, so the drawable uses
        // the default density rather than the screen's.
        final Drawable drawable = new BitmapDrawable(bitmap);
        activity.imgvcode.setBackground(drawable);
    }
}
