/*
 * Caches the fifteen child views of one auction detail row so AuctionReleaseAdapter.bindView can
 * update text, visibility and click listeners without repeated lookups.
 */
package com.zalvidor.mangoage.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AuctionReleaseViewHolder {
    ImageView logoView;
    ImageView portraitView;
    ImageView headView;
    ImageView rightArrow;
    TextView endTimeText;
    TextView watchText;
    TextView browseText;
    TextView coinWinText;
    TextView nameText;
    TextView nicknameText;
    TextView coinMinText;
    TextView countAucText;
    RelativeLayout detailLayout;
    RelativeLayout priceLayout;
    Button bidButton;

    /**
     * Fixed at construction to the adapter that inflated this row.
     */
    final AuctionReleaseAdapter owner;

    AuctionReleaseViewHolder(AuctionReleaseAdapter paramReleaseAdapter) {
        this.owner = paramReleaseAdapter;
    }
}
