/*
 * Caches the seven child views of one auction row, plus the adapter that created it, so
 * AuctionListAdapter can bind rows without searching the view tree.
 */
package com.zalvidor.mangoage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalvidor.mangoage.libs.headsUp.widget.CircleImageView;

class AuctionListViewHolder {
    public TextView countText;
    public TextView coinText;
    public TextView itemName;
    public TextView userName;
    public CircleImageView avatar;
    public ImageView iconView;
    public TextView timeText;

    /**
     * Set once in the constructor; AuctionListAdapter.newView passes itself.
     */
    final AuctionListAdapter owner;

    AuctionListViewHolder(AuctionListAdapter paramListdAdapter) {
        this.owner = paramListdAdapter;
    }
}
