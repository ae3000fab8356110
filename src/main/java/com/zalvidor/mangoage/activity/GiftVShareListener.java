/*
 * Share callback for GiftVDetailsActivity. Success and cancel both have empty bodies, so a share
 * result changes nothing here.
 */
package com.zalvidor.mangoage.activity;

import com.zalvidor.mangoage.libs.share.ShareCallback;

class GiftVShareListener implements ShareCallback {
	final GiftVDetailsActivity activity;
	
	GiftVShareListener(final GiftVDetailsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(String platform) {
		
	}

	@Override
	public void onCancel(String platform) {
		
	}
}
