/*
 * Starts the auction screen for the item on tap. The exception is payParam "0", which turns
 * thirdButton into a toast-only button.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.util.CommonUtils;

class GiftVAuctionClickListener implements View.OnClickListener {
	final GiftVDetailsActivity activity;
	
	GiftVAuctionClickListener(final GiftVDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// payParam must not be null. "1" and every value other than "0" take the same auction
		// path.
		if(activity.payParam.equals("1")){
			CommonUtils.startAddAuctionActivity(activity, activity.traeasure.getVname(), activity.traeasure.getVurl(), activity.traeasure.getTpuid(), activity.traeasure.getPtype(), activity.traeasure.getGid(), 
					"action_from_auctionchoice", "430");
		} else if(activity.payParam.equals("0")){
			GiftVAuctionWaitClickListener waitListener = new GiftVAuctionWaitClickListener(this);
			// Swapping the listener sends later taps straight to the toast, and the direct call
			// shows the toast for this tap too.
			activity.thirdButton.setOnClickListener(waitListener);
			waitListener.onClick(v);
		} else {
			CommonUtils.startAddAuctionActivity(activity, activity.traeasure.getVname(), activity.traeasure.getVurl(), activity.traeasure.getTpuid(), activity.traeasure.getPtype(), activity.traeasure.getGid(), 
					"action_from_auctionchoice", "430");
		}
	}
}
