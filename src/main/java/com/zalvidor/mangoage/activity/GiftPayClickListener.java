/*
 * Handles the pay action on the gift details screen, reading the PAY parameter from the online
 * config agent on each tap and storing it in the activity's payConfig.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.util.CommonUtils;
import com.umeng.onlineconfig.OnlineConfigAgent;

class GiftPayClickListener implements View.OnClickListener {

    final GiftGDetailsActivity activity;

    GiftPayClickListener(final GiftGDetailsActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.payConfig = OnlineConfigAgent.getInstance()
                .getConfigParams(activity, "PAY");
        // Only "0" stops payment; "1" and any other value open the add-auction screen with the
        // item's name, logo, tpuid, ptype and gid, the source "action_from_auctionchoice" and code
        // "430".
        if (activity.payConfig.equals("1")) {
            CommonUtils.startAddAuctionActivity(
                    activity,
                    activity.traeasureList.getMname(), activity.traeasureList.getMlogo(),
                    activity.traeasureList.getTpuid(), activity.traeasureList.getPtype(),
                    activity.traeasureList.getGid(), "action_from_auctionchoice","430");
        } else if (activity.payConfig.equals("0")) {
            // For "0", button3 gets a coming-soon listener that is also run for this tap, so later
            // taps on button3 only toast and never read PAY again.
            View.OnClickListener comingSoon = new GiftPayComingSoonListener(this);
            activity.button3.setOnClickListener(comingSoon);
            comingSoon.onClick(v);
        } else {
            CommonUtils.startAddAuctionActivity(
                    activity,
                    activity.traeasureList.getMname(), activity.traeasureList.getMlogo(),
                    activity.traeasureList.getTpuid(), activity.traeasureList.getPtype(),
                    activity.traeasureList.getGid(), "action_from_auctionchoice","430");
        }

	}
}
