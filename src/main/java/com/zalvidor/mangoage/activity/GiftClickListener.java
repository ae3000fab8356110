/*
 * Handles button4 on the gift details screen: unless CommonUtils reports a rapid click, it creates
 * a loading dialog, stores it on the activity, makes button4 unfocusable and requests "tag3" data
 * parsed as a GiveResponse.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.bean.GiveResponse;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DialogFactory;

class GiftClickListener implements View.OnClickListener {

    final GiftGDetailsActivity activity;

    GiftClickListener(final GiftGDetailsActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtils.isRapidClick()) {
            activity.loadingDialog = new DialogFactory()
                    .createDialog(activity);
            activity.button4.setFocusable(false);
            activity.requestData("tag3", GiveResponse.class);
        }
    }
}
