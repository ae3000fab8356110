/*
 * Cancels the dialog it was built with on any click, and also keeps a GiftVDetailsActivity
 * reference.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.view.View;

class GiftVDialogCancelClickListener implements View.OnClickListener {
	final GiftVDetailsActivity activity;
	final Dialog dialog;
	
	GiftVDialogCancelClickListener(final GiftVDetailsActivity activity, final Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
