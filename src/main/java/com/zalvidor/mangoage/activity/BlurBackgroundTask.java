/*
 * Captures a bitmap of the view with id my_content_view on a worker thread. Then, on the UI
 * thread, it lays the bitmap over the content as a full-size ImageView and shows the thanks
 * dialog. The overlay and dialog appear only when the capture returns a Bitmap and the content
 * view's parent is a FrameLayout; otherwise nothing visible happens.
 */
package com.zalvidor.mangoage.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.util.ScreenshotUtils;

class BlurBackgroundTask extends AsyncTask {
    final UserSuggestionActivity activity;

    BlurBackgroundTask(UserSuggestionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // ScreenshotUtils.capture runs here in doInBackground, off the main thread.
        Bitmap activityPictrue = ScreenshotUtils.capture(activity.getWindow().getDecorView().findViewById(R.id.my_content_view));
        return activityPictrue;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // A null result skips both the overlay and the dialog.
        if (o != null && o instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) o;

            View contentView = activity.getWindow().getDecorView().findViewById(R.id.my_content_view);
            ViewParent parent = contentView.getParent();
            if (parent instanceof FrameLayout) {
                FrameLayout frameLayout = (FrameLayout) parent;
                ImageView imageView = new ImageView(activity);
                // MATCH_PARENT with FIT_XY stretches the capture over the whole parent. Since it
                // is added last, it is drawn above the existing children.
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageDrawable(new BitmapDrawable(activity.getResources(), bitmap));
                frameLayout.addView(imageView);

                // The dialog is shown only after the overlay is in place, so it sits over the
                // captured image.
                activity.showThanksDialog();
            }
        }
    }
}
