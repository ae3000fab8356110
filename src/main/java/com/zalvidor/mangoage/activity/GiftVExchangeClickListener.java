/*
 * On tap, asks GiftVDetailsActivity to send the "tag2" request, parsed as SameResponse, just as
 * GiftJConfirmClickListener does.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.bean.SameResponse;

class GiftVExchangeClickListener implements View.OnClickListener {
	final GiftVDetailsActivity activity;
	
	GiftVExchangeClickListener(final GiftVDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.requestData("tag2", SameResponse.class);
	}
}
