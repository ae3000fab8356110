/*
 * When the link text is clicked, passes the item's link to CommonUtils.openWebPage, along with the
 * adapter's context, a fixed title and the code "210".
 */
package com.zalvidor.mangoage.adapter;

import android.view.View;

import com.zalvidor.mangoage.bean.SubscribeInfo;
import com.zalvidor.mangoage.util.CommonUtils;

class SubscribeLinkClickListener implements View.OnClickListener {
	final SubscribeListAdapter adapter;
	final SubscribeInfo info;

	SubscribeLinkClickListener(SubscribeListAdapter adapter, SubscribeInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.openWebPage(adapter.context, "芒果扫货", info.getLink(), null, "210");
	}
}
