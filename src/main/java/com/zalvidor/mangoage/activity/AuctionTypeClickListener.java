/*
 * Click handler for one auction type entry: it copies that entry's type value into the activity's
 * selected duration, then selects the entry's position.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.bean.AuctionType;

final class AuctionTypeClickListener implements android.view.View.OnClickListener {

    final AddAuctionActivity activity;
    final int position;
    final AuctionType type;

    AuctionTypeClickListener(AddAuctionActivity addauctionactivity, AuctionType auctiontype, int i) {
        activity = addauctionactivity;
        type = auctiontype;
        position = i;
    }

    public void onClick(View view) {
        // Set before selectType runs, so selectType sees the new value if it reads it.
        activity.selectedDuration = type.getAcuType();
        activity.selectType(position);
    }
}
