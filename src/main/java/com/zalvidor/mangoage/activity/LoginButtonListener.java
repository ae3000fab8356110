/*
 * Dialog button click that dismisses the dialog and finishes both parent.activity and
 * MainActivityNew2.activeInstance. It then starts LoginActivity through activity2.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.new2.MainActivityNew2;

class LoginButtonListener implements View.OnClickListener {

	final LoginDialogCallback parent;
	final Dialog dialog;

	LoginButtonListener(LoginDialogCallback parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		parent.activity.finish();
		// The static activeInstance must be non-null here, or this throws NullPointerException.
		MainActivityNew2.activeInstance.finish();
		Intent intent = new Intent(parent.activity, LoginActivity.class);
		parent.activity2.startActivity(intent);
	}

}
