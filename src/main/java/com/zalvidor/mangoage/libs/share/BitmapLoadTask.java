/*
 * Loads the share image off the main thread and stores it in the activity's share params.
 * doInBackground fetches it by URL, then onPostExecute stores it, or the app icon when loading
 * gave null.
 */
package com.zalvidor.mangoage.libs.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.util.ImageUtils2;

class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {
	final ShareActivity activity;

	BitmapLoadTask(ShareActivity activity) {
		this.activity = activity;
	}

	protected Bitmap loadBitmap(Void[] voidParams) {
		// The Void parameters are ignored; only the params' image URL and the true flag reach the
		// loader.
		return ImageUtils2.loadBitmapOrDownload(activity.params.getImageNetUrl(), true);
	}

	protected void showBitmap(Bitmap bitmap) {
		super.onPostExecute(bitmap);
		Bitmap bitmapToShow = null;
		// fall back to the app icon when the image could not be loaded
		if (bitmap == null) {
			bitmapToShow = BitmapFactory.decodeResource(
					activity.getResources(),
					R.drawable.icon);
		} else {
			bitmapToShow = bitmap;
		}
		activity.params.setBitmap(bitmapToShow);
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		return loadBitmap(params);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		showBitmap(result);
	}

}
