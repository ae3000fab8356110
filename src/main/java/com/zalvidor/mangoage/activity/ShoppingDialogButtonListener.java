/*
 * Button action of the shopping dialog. It brings MainActivityNew2 forward with the action
 * "action_intent_saohuo", reusing an existing instance through SINGLE_TOP plus CLEAR_TOP, and then
 * dismisses the dialog.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.new2.MainActivityNew2;

class ShoppingDialogButtonListener implements View.OnClickListener {

	final ShoppingDialogCallback parent;
	final Dialog dialog;

	ShoppingDialogButtonListener(ShoppingDialogCallback parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("action_intent_saohuo");
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// parent.parent.activity is the BaseActivity held by ShoppingStatusListener.
		intent.setClass(parent.parent.activity, MainActivityNew2.class);
		parent.parent.activity.startActivity(intent);
		// The dialog is closed only after the activity is started, and a null dialog is skipped.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
