/*
 * Holds a brand row's avatar and name views for BrandAdapter.
 */
package com.zalvidor.mangoage.adapter;

import android.widget.TextView;

import com.zalvidor.mangoage.libs.headsUp.widget.CircleImageView;

class BrandViewHolder {
    CircleImageView avatar;
    TextView nameText;
}
