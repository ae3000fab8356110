/*
 * Shows a short "敬请期待！" toast on each tap. GiftVAuctionClickListener installs it on thirdButton
 * when payParam is "0".
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.util.ToastUtils;

class GiftVAuctionWaitClickListener implements View.OnClickListener {
	final GiftVAuctionClickListener owner;
	
	GiftVAuctionWaitClickListener(final GiftVAuctionClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		ToastUtils.showShortToast(owner.activity, "敬请期待！");
	}
}
