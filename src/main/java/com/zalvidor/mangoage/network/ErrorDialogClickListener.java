/*
 * Dismisses the session-timeout box. It removes the overlay and resets errorShown so a later
 * timeout can show a new box. It then clears stored user data, stops the countdown service and
 * brings MainActivityNew2 back to the top, clearing the activities above it.
 */
package com.zalvidor.mangoage.network;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;
import com.zalvidor.mangoage.service.saohuo.TimeCountDownService;

class ErrorDialogClickListener implements View.OnClickListener {
	final ApiClient owner;

	ErrorDialogClickListener(ApiClient owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.windowManager.removeView(owner.errorView);
		owner.errorShown = false;
		MangoApplication.getInstance().getDataManager().clearAll();
		Intent intent = new Intent();
		intent.setClass(owner.context.getApplicationContext(), TimeCountDownService.class);
		owner.context.stopService(intent);
		Intent intent2 = new Intent();
		intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent2.setClass(owner.context, MainActivityNew2.class);
		owner.context.startActivity(intent2);
		// Finishes the instance held in the static field after the restart intent has been sent.
		MainActivityNew2.activeInstance.finish();
	}
}
