/*
 * Volley success listener that shows a received bitmap as the background of the register screen's
 * captchaImage view.
 */
package com.zalvidor.mangoage.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.android.volley.Response;

// Referenced classes of package com.zalvidor.mangoage.activity:
//            RegisterActivity

class CaptchaImageListener
    implements Response.Listener
{

    final RegisterActivity activity;

    CaptchaImageListener(RegisterActivity registeractivity)
    {
        activity = registeractivity;
    }

    @Override
    public void onResponse(Object obj)
    {
        // The raw-typed listener receives Object, so this cast depends on the listener being
        // attached to an image request.
        showBitmap((Bitmap)obj);
    }

    public void showBitmap(Bitmap bitmap)
    {
        activity.captchaImage.setBackground(new BitmapDrawable(bitmap));
    }
}
