/*
 * Receives a decoded Bitmap from a Volley request and shows it as the background of the
 * password-recovery activity's imgvcode view, wrapped in a BitmapDrawable.
 */
package com.zalvidor.mangoage.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.android.volley.Response;

class FetchPasswordImageListener implements Response.Listener<Bitmap> {

    final FetchPasswordActivity activity;

    FetchPasswordImageListener(final FetchPasswordActivity act){
        activity = act;
    }
    @Override
    public void onResponse(Bitmap response) {
        showBitmap(response);

    }

    /**
     * The single-argument BitmapDrawable constructor is deprecated, which is the warning
     * suppressed here; it also leaves the drawable at the default density.
     */
    @SuppressWarnings("deprecation")
	public void showBitmap(final Bitmap bitmap) {
        final Drawable drawable = new BitmapDrawable(bitmap);
        activity.imgvcode.setBackground(drawable);
    }
}
