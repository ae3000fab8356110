/*
 * Layout tap handler for the offline data dialog; it dismisses the dialog and leaves the host
 * activity open.
 */
package com.zalvidor.mangoage.fragment;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

	final Dialog dialog;
	final DataErrorDialogCallback callbackHost;

	DialogDismissClickListener(DataErrorDialogCallback dataErrorDialogCallback, Dialog dialog) {
		callbackHost = dataErrorDialogCallback;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
