package com.zalvidor.mangoage.adapter;

import android.widget.TextView;

import com.zalvidor.mangoage.widget.CircularImage;

/**
 * Row view cache created in newView and read back through the view tag in bindView.
 */
class AuctionPriceViewHolder {
    TextView coinText;
    TextView timeText;
    TextView countText;
    TextView nicknameText;
    CircularImage avatar;
}
