/*
 * On any click, returns to AuctionActivity; SINGLE_TOP plus CLEAR_TOP reuse an instance already in
 * the task instead of stacking a new one.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.view.View;

class AuctionSameClickListener implements View.OnClickListener {

	final AuctionSameActivity activity;

	AuctionSameClickListener(AuctionSameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(activity, AuctionActivity.class);
		activity.startActivity(intent);
	}

}
