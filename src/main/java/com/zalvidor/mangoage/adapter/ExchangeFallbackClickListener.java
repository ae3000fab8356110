package com.zalvidor.mangoage.adapter;

import android.view.View;

import com.zalvidor.mangoage.bean.GiveResponse;
import com.zalvidor.mangoage.bean.TraeasureList;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DialogFactory;
import com.zalvidor.mangoage.util.ToastUtils;

class ExchangeFallbackClickListener implements View.OnClickListener {
    final TreasureAdapter owner;
    final TraeasureList item;

    ExchangeFallbackClickListener(TreasureAdapter owner, TraeasureList item) {
        this.owner = owner;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        if (!CommonUtils.isRapidClick()) {
            ToastUtils.showShortToast(owner.context, "赠送中");
            // owner.dialog is assigned before the request goes out because
            // ExchangeFallbackCallback cancels that field on every reply except 10002 and 10003.
            owner.dialog = new DialogFactory().createDialog(owner.context);
            ApiClient.getInstance(owner.context).sendRequestWithDefaultUrl("1", "post", owner.buildVoucherParams(item), new ExchangeFallbackCallback(this), GiveResponse.class);
        }
    }
}
