package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.view.View;

class ShoppingDialogCloseListener implements View.OnClickListener {

	final ShoppingDialogCallback parent;
	final Dialog dialog;

	ShoppingDialogCloseListener(ShoppingDialogCallback parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
