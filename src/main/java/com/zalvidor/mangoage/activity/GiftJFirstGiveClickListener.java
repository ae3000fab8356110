/*
 * Give button handler. Taps that CommonUtils.isRapidClick reports as rapid are dropped. Otherwise
 * it stores a new progress dialog on the activity, makes secondButton unfocusable and sends the
 * "tag3" give request.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.bean.GiveResponse;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DialogFactory;

class GiftJFirstGiveClickListener implements View.OnClickListener {
	final GiftJDetailsActivity activity;
	
	GiftJFirstGiveClickListener(final GiftJDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(!CommonUtils.isRapidClick()){
			activity.progressDialog = new DialogFactory().createDialog(activity);
			activity.secondButton.setFocusable(false);
			activity.requestData("tag3", GiveResponse.class);
		}
	}
}
