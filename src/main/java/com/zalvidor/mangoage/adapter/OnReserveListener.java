/*
 * Receives reserve-button clicks with the item, the clicked view and the row position.
 */
package com.zalvidor.mangoage.adapter;

import android.view.View;

import com.zalvidor.mangoage.bean.SubscribeInfo;

public interface OnReserveListener {
	void onReserveClicked(SubscribeInfo info, View v, int position);
}
