/*
 * Caches the image, join-button text and container of one card, so getView can reuse inflated
 * views.
 */
package com.zalvidor.mangoage.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class TinderViewHolder {
	
    ImageView image;
    TextView title;
    LinearLayout container;

	final TinderCardAdapter adapter;

	TinderViewHolder(TinderCardAdapter adapter) {
		this.adapter = adapter;
	}
}
