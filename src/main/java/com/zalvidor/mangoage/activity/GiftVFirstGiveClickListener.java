/*
 * Give button handler. Rapid taps are dropped; otherwise a new progress dialog is stored on the
 * activity, secondButton is made unfocusable and the "tag3" give request is sent.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.bean.GiveResponse;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DialogFactory;

class GiftVFirstGiveClickListener implements View.OnClickListener {
	final GiftVDetailsActivity activity;
	
	GiftVFirstGiveClickListener(final GiftVDetailsActivity activity){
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
