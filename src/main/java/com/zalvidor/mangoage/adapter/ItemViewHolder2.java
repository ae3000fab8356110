package com.zalvidor.mangoage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view cache holding an image, title and time for TraeasureAdapter rows.
 */
class ItemViewHolder2 {

	public ImageView image;

	TextView title;

	TextView time;
	
	final TraeasureAdapter adapter;

	ItemViewHolder2(TraeasureAdapter adapter) {
		this.adapter = adapter;
	}
}
