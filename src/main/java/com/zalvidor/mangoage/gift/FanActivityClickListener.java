/*
 * Opens the fan home page's middle ad as a web page, using the title and URL from the home
 * response that MangoFanFragment passes in after a successful load.
 */
package com.zalvidor.mangoage.gift;

import android.view.View;

import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.bean.MangoFanHomeResponse;
import com.zalvidor.mangoage.util.CommonUtils;

/**
 * 中间广告的的点击事件
 */
class FanActivityClickListener implements View.OnClickListener {
    final MangoFanFragment fragment;
    final MangoFanHomeResponse fanHomeResponse;


    FanActivityClickListener(MangoFanFragment fragment, MangoFanHomeResponse fanHomeResponse) {
        this.fragment = fragment;
        this.fanHomeResponse = fanHomeResponse;
    }

    @Override
    public void onClick(View v) {
        // MangoFanFragment attaches this listener only when the response's activity image URL is
        // valid text.
        CommonUtils.openWebPage(fragment.context,fanHomeResponse.getFanHomeInfo().getActivityTitle(), fanHomeResponse.getFanHomeInfo().getActivityToUrl(), WebStatus.PAGE_MANGOFEN_MIDDLE_HTML, "340");
    }
}
