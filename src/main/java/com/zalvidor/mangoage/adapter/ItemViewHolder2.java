package com.zalvidor.mangoage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view cache holding an image, title and time for ItemListAdapter rows.
 */
class ItemViewHolder2 {

	public ImageView image;

	TextView title;

	TextView time;
	
	final ItemListAdapter adapter;

	ItemViewHolder2(ItemListAdapter adapter) {
		this.adapter = adapter;
	}
}
