/*
 * Runnable that shows its message as a long toast; ToastUtils.showLongToast posts it through
 * runOnUiThread when called off the main thread.
 */
package com.zalvidor.mangoage.util;

import android.content.Context;
import android.widget.Toast;

final class LongToastTask implements Runnable {
	final Context	context;
	final String	message;

	LongToastTask(final Context context, final String message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
