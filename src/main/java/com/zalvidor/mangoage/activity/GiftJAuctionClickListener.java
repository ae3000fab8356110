package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.util.CommonUtils;

class GiftJAuctionClickListener implements View.OnClickListener {
	final GiftJDetailsActivity activity;
	
	GiftJAuctionClickListener(final GiftJDetailsActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Only payParam "0" skips the auction page: it swaps thirdButton's listener, so this tap opens
	 * nothing and later taps show a toast. payParam must not be null.
	 */
	@Override
	public void onClick(View v) {
		// "1" and every value other than "0" open the same auction page.
		if(activity.payParam.equals("1")){
			CommonUtils.startAddAuctionActivity(activity, activity.traeasure.getJname(), activity.traeasure.getJlogo(), activity.traeasure.getTpuid(),activity.traeasure.getPtype(), activity.traeasure.getGid(), 
					"action_from_auctionchoice", "430");
		} else if(activity.payParam.equals("0")){
			activity.thirdButton.setOnClickListener(new GiftJAuctionWaitClickListener(this));
		} else {
			CommonUtils.startAddAuctionActivity(activity, activity.traeasure.getJname(), activity.traeasure.getJlogo(), activity.traeasure.getTpuid(),activity.traeasure.getPtype(), activity.traeasure.getGid(), 
					"action_from_auctionchoice", "430");
		}
	}
}
