/*
 * Click handler, set on the dialog's layout by the dialog styler, that only dismisses the dialog
 * and leaves the activity open.
 */
package com.zalvidor.mangoage.libs.share;

import android.app.Dialog;
import android.view.View;

class CloseLayoutClickListener implements View.OnClickListener {
	final Dialog dialog;
	final ShareDialogHandler handler;

	CloseLayoutClickListener(ShareDialogHandler handler, Dialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View paramView) {
		dialog.dismiss();
	}
}
