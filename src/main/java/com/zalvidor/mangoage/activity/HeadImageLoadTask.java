/*
 * Blurs the screen capture that OpenHeadUploadListener stored in the static
 * UserInfoSetActivity.blurredBackground, working on a worker thread. It then sets the result as
 * the background of the view with id top in UserHeadUploadActivity.
 */
package com.zalvidor.mangoage.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.util.BlurUtils;

class HeadImageLoadTask extends AsyncTask {
    final UserHeadUploadActivity activity;

    HeadImageLoadTask(UserHeadUploadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Reads the shared static field, so the capture must be stored before this task runs; the
        // value 20 is passed unchanged to BlurUtils.blur.
        Bitmap blurredBackground1 = BlurUtils
                .blur(activity, UserInfoSetActivity.blurredBackground, 20);
        return blurredBackground1;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (o != null && o instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) o;
            // The background is set in onPostExecute, on the UI thread.
            activity.findViewById(R.id.top).setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap));
        }
    }
}
