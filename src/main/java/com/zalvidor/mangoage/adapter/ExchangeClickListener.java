package com.zalvidor.mangoage.adapter;

import android.view.View;

import com.zalvidor.mangoage.bean.GiveResponse;
import com.zalvidor.mangoage.bean.TraeasureList;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DialogFactory;
import com.zalvidor.mangoage.util.ToastUtils;

class ExchangeClickListener implements View.OnClickListener {
    final TreasureAdapter owner;
    final TraeasureList item;

    ExchangeClickListener(TreasureAdapter owner, TraeasureList item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtils.isRapidClick()) {
            ToastUtils.showShortToast(owner.context, "赠送中");
            // The dialog must be stored before the request is sent, because ExchangeCallback
            // cancels whatever owner.dialog holds when the reply arrives.
            owner.dialog = new DialogFactory().createDialog(owner.context);
            ApiClient.getInstance(owner.context).sendRequestWithDefaultUrl("1", "post", owner.buildVoucherParams(item), new ExchangeCallback(this), GiveResponse.class);
        }
    }
}
