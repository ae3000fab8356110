package com.zalvidor.mangoage.fragment;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

	final Dialog dialog;
	final DataErrorDialogCallback callbackHost;

	DialogDismissClickListener(DataErrorDialogCallback dataErrorDialogCallback, Dialog dialog1) {
		callbackHost = dataErrorDialogCallback;
		dialog = dialog1;
	}


	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
