/*
 * Button handler for the offline data dialog. It finishes the host activity unless that activity
 * is MainActivityNew2, then dismisses the dialog, so the main screen stays open and any other host
 * closes.
 */
package com.zalvidor.mangoage.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.zalvidor.mangoage.activity.new2.MainActivityNew2;

class DialogCloseClickListener implements View.OnClickListener {

	final Dialog dialog;
	final DataErrorDialogCallback callbackHost;

	DialogCloseClickListener(DataErrorDialogCallback dataErrorDialogCallback, Dialog dialog) {
		callbackHost = dataErrorDialogCallback;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		if (!((Activity)callbackHost.context instanceof MainActivityNew2)) {
			((Activity)callbackHost.context).finish();				
		}
		dialog.dismiss();
	}
}
