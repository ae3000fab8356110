/*
 * Share callback for the gift details screen. Success and cancel both have empty bodies, so a
 * share result changes nothing here.
 */
package com.zalvidor.mangoage.activity;

import com.zalvidor.mangoage.libs.share.ShareCallback;

class GiftJShareListener implements ShareCallback {
	final GiftJDetailsActivity activity;
	
	GiftJShareListener(final GiftJDetailsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(String platform) {
		
	}

	@Override
	public void onCancel(String platform) {
		
	}
}
