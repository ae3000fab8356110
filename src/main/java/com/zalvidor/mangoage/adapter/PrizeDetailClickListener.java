package com.zalvidor.mangoage.adapter;

import android.view.View;

import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.bean.TraeasureList;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.ToastUtils;

class PrizeDetailClickListener implements View.OnClickListener {
    final TreasureAdapter owner;
    final TraeasureList item;

    PrizeDetailClickListener(TreasureAdapter owner, TraeasureList item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Order decides the result: when thirdUrl and mapp_goodUrl are both valid, thirdUrl wins
        // and the page title is mname. Only the mapp_goodUrl branch uses mapp_name as the title.
        if (CommonUtils.isValidText(item.getThirdUrl())) {
            CommonUtils.openWebPage(owner.context, item.getMname(), item.getThirdUrl(), WebStatus.PAGE_PRIZE_DETAIL_HTML, "430");
        } else if (CommonUtils.isValidText(item.getMapp_goodUrl())) {
            CommonUtils.openWebPage(owner.context, item.getMapp_name(), item.getMapp_goodUrl(), WebStatus.PAGE_PRIZE_DETAIL_HTML, "430");
        } else if (CommonUtils.isValidText(item.getMgpuzUrl())) {
            CommonUtils.openWebPage(owner.context, item.getMname(), item.getMgpuzUrl(), WebStatus.PAGE_PRIZE_DETAIL_HTML, "430");
        } else {
            ToastUtils.showShortToast(owner.context, "找不到商品");
        }
    }
}
