/*
 * Caches the widgets of one auction row, including the end overlay and the status button, so
 * bindView can refill them without repeated findViewById lookups.
 */
package com.zalvidor.mangoage.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvidor.mangoage.view.InterceptorRelativeLayout;

class MyAuctionViewHolder {
	
	ImageView logo;
	
	InterceptorRelativeLayout convertEndLayout;

	TextView tpName;

	TextView coinMax;

	TextView countAuc;
	
	TextView countBrowse;

	Button statusButton;

	TextView endTime;

	final MyAuctionListAdapter adapter;

	MyAuctionViewHolder(MyAuctionListAdapter adapter) {
		this.adapter = adapter;
	}
}
