/*
 * Opens the shipping address web page from the auction info screen, passing the session's address
 * URL, a web status and a fixed code.
 */
package com.zalvidor.mangoage.activity.new2;

import android.view.View;

import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.UserSession;

/**
 * 地址管理事件侦听
 */
class AddressManageClickListener implements View.OnClickListener {
    final AuctionInfoActivity auctionInfoActivity;

    AddressManageClickListener(AuctionInfoActivity auctionInfoActivity) {
        this.auctionInfoActivity = auctionInfoActivity;
    }

    @Override
    public void onClick(View v) {
        // Taps that CommonUtils counts as rapid repeats open nothing.
        if (!CommonUtils.isRapidClick()) {
            CommonUtils.openWebPage(auctionInfoActivity, "地址管理", UserSession.getShippingAddress(), WebStatus.ADDMANAGER, "725");
        }
    }
}
