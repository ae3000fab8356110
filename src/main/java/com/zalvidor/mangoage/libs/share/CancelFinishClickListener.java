/*
 * Click handler that cancels the given dialog and then finishes the share activity, so one tap
 * closes both.
 */
package com.zalvidor.mangoage.libs.share;

import android.app.Dialog;
import android.view.View;

class CancelFinishClickListener implements View.OnClickListener {
	final Dialog dialog;
	final ShareActivity activity;

	CancelFinishClickListener(ShareActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		activity.finish();

	}
}
