package com.zalvidor.mangoage.adapter;

import android.widget.TextView;

import com.zalvidor.mangoage.widget.CircularImage;

/**
 * Tag-stored cache of a brand row's logo and name views.
 */
class BrandViewHolder {
    CircularImage avatar;
    TextView nameText;
}
