package com.zalvidor.mangoage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalvidor.mangoage.view.PushSeekBar;

/**
 * Row views of PushGoodsAdapter, kept as the row's tag.
 */
class PushGoodsViewHolder {
    ImageView logo;
    TextView type;
    TextView title;
    TextView price;
    TextView count;
    TextView buy;
    PushSeekBar seekBar;
    TextView priceMax;
    TextView priceMin;
}
