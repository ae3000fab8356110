/*
 * Runnable that shows its message as a short toast; ToastUtils.showShortToast posts it through
 * runOnUiThread off the main thread.
 */
package com.zalvidor.mangoage.util;

import android.content.Context;
import android.widget.Toast;

final class ShortToastTask implements Runnable {
	final Context	context;
	final String	message;

	ShortToastTask(final Context context, final String message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
