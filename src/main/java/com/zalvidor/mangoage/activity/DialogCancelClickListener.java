/*
 * Cancels the dialog it was built with on any click. GiftJDialogCallback.setButtonStyle attaches
 * it to a dialog button.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
	final GiftJDialogCallback owner;
	final Dialog dialog;
	
	DialogCancelClickListener(final GiftJDialogCallback owner, final Dialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
