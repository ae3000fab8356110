/*
 * Works like the first give handler but for fourthButton. Rapid taps are dropped; otherwise a new
 * progress dialog is stored, fourthButton is made unfocusable and the "tag3" give request is sent.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.bean.GiveResponse;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DialogFactory;

class GiftVSecondGiveClickListener implements View.OnClickListener {
	final GiftVDetailsActivity activity;
	
	GiftVSecondGiveClickListener(final GiftVDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(!CommonUtils.isRapidClick()){
			activity.progressDialog = new DialogFactory().createDialog(activity);
			activity.fourthButton.setFocusable(false);
			activity.requestData("tag3", GiveResponse.class);
		}
	}
}
