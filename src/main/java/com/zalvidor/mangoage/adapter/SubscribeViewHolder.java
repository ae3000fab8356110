/*
 * Caches every widget of one row, including the header, link text, details block and its toggle,
 * so bindView and the click listeners can reach them without repeated lookups.
 */
package com.zalvidor.mangoage.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SubscribeViewHolder {

	public ImageView image;

	public TextView adTitle;

	public TextView adTime;

	public Button button;

	public TextView prizeDetails;

	public TextView topTitle;

	public RelativeLayout topLayout;

	public TextView linkText;
	
	public LinearLayout detailsLayout;
	
	public LinearLayout toggleLayout;
	
	final SubscribeListAdapter adapter;

	public SubscribeViewHolder(SubscribeListAdapter adapter) {
		this.adapter = adapter;
	}
}
