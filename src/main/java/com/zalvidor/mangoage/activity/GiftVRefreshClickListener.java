/*
 * On tap, asks GiftVDetailsActivity to show its preheat dialog; nothing is requested from here.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

class GiftVRefreshClickListener implements View.OnClickListener {
	final GiftVDetailsActivity activity;
	
	GiftVRefreshClickListener(final GiftVDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showPreheatDialog();
	}
}
