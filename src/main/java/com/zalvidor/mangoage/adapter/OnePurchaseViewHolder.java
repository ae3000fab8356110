package com.zalvidor.mangoage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view cache for OnePurchaseListAdapter, stored as the row's tag.
 */
class OnePurchaseViewHolder {
	ImageView logo;
	TextView title;
	TextView price;
	TextView num;
	TextView button;
}
