/*
 * Keeps one row's item and position from bind time and passes them, with the clicked view, to the
 * adapter's OnReserveListener, so the callback always gets the item that was bound when this
 * listener was set.
 */
package com.zalvidor.mangoage.adapter;

import android.view.View;

import com.zalvidor.mangoage.bean.SubscribeInfo;

class SubscribeReserveClickListener implements View.OnClickListener {
	final SubscribeListAdapter adapter;
	final SubscribeInfo info;
	final int position;

	SubscribeReserveClickListener(SubscribeListAdapter adapter, SubscribeInfo info, int position) {
		this.adapter = adapter;
		this.info = info;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onReserveClicked(info, v, position);
	}
}
