/*
 * Click handler for the dialog button set in applyButtonAction; it dismisses the dialog and leaves
 * the share activity running.
 */
package com.zalvidor.mangoage.libs.share;

import android.app.Dialog;
import android.view.View;

class DismissButtonClickListener implements View.OnClickListener {
	final Dialog dialog;
	final ShareDialogHandler handler;

	DismissButtonClickListener(ShareDialogHandler handler, Dialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View paramView) {
		dialog.dismiss();
	}
}
