/*
 * On a successful share, posts GiftGShareRunnable to button2's queue so that its work runs on the
 * UI thread. A cancelled share does nothing.
 */
package com.zalvidor.mangoage.activity;

import com.zalvidor.mangoage.libs.share.ShareCallback;

class GiftGShareListener implements ShareCallback {
	final GiftGDetailsActivity activity;
	
	GiftGShareListener(final GiftGDetailsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(final String platform) {
		activity.button2.post(new GiftGShareRunnable(this));
	}

	@Override
	public void onCancel(String platform) {
		
	}
}
