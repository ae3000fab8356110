/*
 * Runnable that shows the string resource resId as a short toast; ToastUtils.showToast posts it
 * through runOnUiThread off the main thread.
 */
package com.zalvidor.mangoage.util;

import android.content.Context;
import android.widget.Toast;

final class ShortResToastTask implements Runnable {
	final Context	context;
	final int		resId;

	ShortResToastTask(final Context context, final int resId) {
		this.context = context;
		this.resId = resId;
	}

	@Override
	public void run() {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
