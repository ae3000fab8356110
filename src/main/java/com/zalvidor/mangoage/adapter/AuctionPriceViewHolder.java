/*
 * Holds the five child views of one price row for AuctionPriceAdapter.bindView.
 */
package com.zalvidor.mangoage.adapter;

import android.widget.TextView;

import com.zalvidor.mangoage.libs.headsUp.widget.CircleImageView;

class AuctionPriceViewHolder {
    TextView coinText;
    TextView timeText;
    TextView countText;
    TextView nicknameText;
    CircleImageView avatar;
}
