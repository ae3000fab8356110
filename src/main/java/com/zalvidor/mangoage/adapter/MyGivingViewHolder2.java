/*
 * Caches the logo, title, receiver and time views of one row.
 */
package com.zalvidor.mangoage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MyGivingViewHolder2 {
	ImageView logo;
	TextView title;
	TextView people;
	TextView time;
}
