/*
 * Cancels the dialog it was built with when its layout is tapped.
 * GiftJDialogCallback.setLayoutStyle attaches it to the dialog's layout.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.view.View;

class DialogLayoutCancelClickListener implements View.OnClickListener {
	final GiftJDialogCallback owner;
	final Dialog dialog;
	
	DialogLayoutCancelClickListener(final GiftJDialogCallback owner, final Dialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
