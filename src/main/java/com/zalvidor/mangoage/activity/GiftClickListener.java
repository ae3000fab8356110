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
        if (!CommonUtils.isFastDoubleClick()) {
            activity.loadingDialog = new DialogFactory()
                    .createDialog(activity);
            activity.button4.setFocusable(false);
            activity.onResult("tag3", GiveResponse.class);
        }
    }
}
