/*
 * Forwards a click on one banner page to its adapter's OnBannerClickListener, with the clicked
 * view and that page's position.
 */
package com.zalvidor.mangoage.adapter;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
	final BannerPagerAdapter adapter;
	final int position;

	BannerClickListener(BannerPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onPageClick(v, position);
	}
}
