/*
 * Closes GiftVDetailsActivity on any tap, with no result set and no request sent.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

class GiftVFinishClickListener implements View.OnClickListener {
	final GiftVDetailsActivity activity;
	
	GiftVFinishClickListener(final GiftVDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
