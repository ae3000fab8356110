/*
 * Handles a two-button choice for AuctionChoiceActivity: confirm opens MainActivityNew2 with the
 * action "action_intent_saohuo", and cancel finishes the activity.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.new2.MainActivityNew2;
import com.zalvidor.mangoage.util.ChoiceClickCallback;

class AuctionChoiceListener implements ChoiceClickCallback {

	final AuctionChoiceActivity activity;

	AuctionChoiceListener(AuctionChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirmClick(View v) {
		Intent intent = new Intent("action_intent_saohuo");
		// setFlags replaces every flag, so it must come before addFlags, or CLEAR_TOP would be
		// wiped.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(activity, MainActivityNew2.class);
		activity.startActivity(intent);
	}

	@Override
	public void onCancelClick(View v) {
		activity.finish();
	}

}
