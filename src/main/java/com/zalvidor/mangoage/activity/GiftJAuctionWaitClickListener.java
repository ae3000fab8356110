/*
 * Shows a short "敬请期待！" toast on each tap. GiftJAuctionClickListener installs it on thirdButton
 * when payParam is "0".
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.util.ToastUtils;

class GiftJAuctionWaitClickListener implements View.OnClickListener {
	final GiftJAuctionClickListener owner;
	
	GiftJAuctionWaitClickListener(final GiftJAuctionClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		ToastUtils.showShortToast(owner.activity, "敬请期待！");
	}
}
