/*
 * Holds the views of one free-purchase row, which FreePurchaseAdapter.newView fills and bindView
 * reads, plus a reference to the owning adapter.
 */
package com.zalvidor.mangoage.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class FreePurchaseViewHolder {
	 final FreePurchaseAdapter adapter;
	public FreePurchaseViewHolder(FreePurchaseAdapter adapter) {
		this.adapter=adapter;
	}
    
    public ImageView image;
    public TextView title;
    public TextView price;
    public TextView time;
    public Button button;

}
