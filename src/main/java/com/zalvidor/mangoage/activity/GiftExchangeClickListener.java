/*
 * Handles button2 on the gift details screen: unless CommonUtils reports a rapid click, it creates
 * a loading dialog, stores it on the activity, makes button2 unfocusable and requests "tag3" data
 * parsed as a GiveResponse.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.bean.GiveResponse;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DialogFactory;

class GiftExchangeClickListener implements View.OnClickListener {

    final GiftGDetailsActivity activity;

    GiftExchangeClickListener(final GiftGDetailsActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {

        if (!CommonUtils.isRapidClick()) {
            activity.loadingDialog = new DialogFactory()
                    .createDialog(activity);
            activity.button2.setFocusable(false);
            activity.requestData("tag3", GiveResponse.class);
        }
    }
}
