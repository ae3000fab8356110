package com.zalvidor.mangoage.adapter;

import android.view.View;

import com.zalvidor.mangoage.bean.GiveResponse;
import com.zalvidor.mangoage.bean.TraeasureList;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DialogFactory;
import com.zalvidor.mangoage.util.ToastUtils;

class GiveClickListener implements View.OnClickListener {
    final TreasureAdapter owner;
    final TraeasureList item;

    GiveClickListener(TreasureAdapter owner, TraeasureList item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtils.isRapidClick()) {
            ToastUtils.showShortToast(owner.context, "赠送中");
            // Storing the dialog first matters because GiveCallback cancels owner.dialog on error,
            // on status 1 and on other statuses.
            owner.dialog = new DialogFactory().createDialog(owner.context);
            ApiClient.getInstance(owner.context).sendRequestWithDefaultUrl("1", "post", owner.buildMerchantParams(item), new GiveCallback(this), GiveResponse.class);
        }
    }
}
