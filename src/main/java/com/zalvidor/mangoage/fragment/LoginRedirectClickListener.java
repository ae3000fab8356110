/*
 * Button handler for the network error dialog. It dismisses the dialog, finishes the host activity
 * and MainActivityNew2's active instance, then starts LoginActivity from the host's context.
 */
package com.zalvidor.mangoage.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.LoginActivity;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;

class LoginRedirectClickListener implements View.OnClickListener {

	final Dialog dialog;
	final NetErrorDialogCallback dialogCallback;

	LoginRedirectClickListener(NetErrorDialogCallback netErrorDialogCallback, Dialog dialog) {
		dialogCallback = netErrorDialogCallback;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		dialog.dismiss();
		((Activity) dialogCallback.context).finish();
		// activeInstance must be set when this runs, or a NullPointerException is thrown.
		MainActivityNew2.activeInstance.finish();
		Intent loginIntent = new Intent(dialogCallback.context,
				LoginActivity.class);
		dialogCallback.context.startActivity(loginIntent);
	}
}
