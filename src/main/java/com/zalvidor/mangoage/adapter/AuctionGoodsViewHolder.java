/*
 * Holds the child views of one bid row so bindView can fill them without searching the row again.
 */
package com.zalvidor.mangoage.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class AuctionGoodsViewHolder {
    TextView coinText;
    ImageView headImage;
    TextView nicknameText;
    TextView timeText;
    Button button;
}
