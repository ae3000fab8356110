package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.util.CommonUtils;

class GiftJAuctionClickListener implements View.OnClickListener {
	final GiftJDetailsActivity activity;
	
	GiftJAuctionClickListener(final GiftJDetailsActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Only payParam "0" skips the auction page: it swaps thirdButton's listener for the toast one
	 * and shows the toast on this tap too. payParam must not be null.
	 */
	@Override
	public void onClick(View v) {
		// "1" and every value other than "0" open the same auction page.
		if(activity.payParam.equals("1")){
			CommonUtils.startAddAuctionActivity(activity, activity.traeasure.getJname(), activity.traeasure.getJlogo(), activity.traeasure.getTpuid(),activity.traeasure.getPtype(), activity.traeasure.getGid(), 
					"action_from_auctionchoice", "430");
		} else if(activity.payParam.equals("0")){
			GiftJAuctionWaitClickListener waitListener = new GiftJAuctionWaitClickListener(this);
			activity.thirdButton.setOnClickListener(waitListener);
			waitListener.onClick(v);
		} else {
			CommonUtils.startAddAuctionActivity(activity, activity.traeasure.getJname(), activity.traeasure.getJlogo(), activity.traeasure.getTpuid(),activity.traeasure.getPtype(), activity.traeasure.getGid(), 
					"action_from_auctionchoice", "430");
		}
	}
}
