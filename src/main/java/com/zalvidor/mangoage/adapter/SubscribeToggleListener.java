/*
 * Flips one row's details block on each click, using the holder kept from bind time. Visible
 * becomes gone, and any other state, including invisible, becomes visible.
 */
package com.zalvidor.mangoage.adapter;

import android.view.View;

class SubscribeToggleListener implements View.OnClickListener {
	final SubscribeListAdapter adapter;
	final SubscribeViewHolder holder;

	SubscribeToggleListener(SubscribeListAdapter adapter, SubscribeViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (holder.detailsLayout.getVisibility() == View.VISIBLE) {
			holder.detailsLayout.setVisibility(View.GONE);
		} else {
			holder.detailsLayout.setVisibility(View.VISIBLE);
		}
	}
}
