/*
 * Holds the child views of one auction row. They are looked up once in
 * AuctionRecordAdapter.newView and stored as the row's tag, so bindView can reuse them without
 * searching again.
 */
package com.zalvidor.mangoage.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvidor.mangoage.view.InterceptorRelativeLayout;

class AuctionViewHolder {
    ImageView logoImage;
    TextView nameText;
    TextView addressText;
    TextView coinCountText;
    TextView endTimeText;
    InterceptorRelativeLayout interceptLayout;
    ImageView arrowImage;
    Button statusButton;
    final AuctionRecordAdapter adapter;

    AuctionViewHolder(AuctionRecordAdapter adapter) {
        this.adapter = adapter;
    }

}
