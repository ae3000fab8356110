/*
 * Opens the rookie entry of the fan home page as a web page, using the title and URL from the home
 * response that MangoFanFragment passes in after a successful load.
 */
package com.zalvidor.mangoage.gift;

import android.view.View;

import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.bean.MangoFanHomeResponse;
import com.zalvidor.mangoage.util.CommonUtils;

/**
 * 新手入口的点击事件
 */
class FanRookieClickListener implements View.OnClickListener {
    final MangoFanFragment fragment;
    final MangoFanHomeResponse fanHomeResponse;


    FanRookieClickListener(MangoFanFragment fragment, MangoFanHomeResponse fanHomeResponse) {
        this.fragment = fragment;
        this.fanHomeResponse = fanHomeResponse;
    }

    @Override
    public void onClick(View v) {
        // The fragment attaches this only when the rookie URL is valid text, so otherwise the
        // rookie tile has no click handler at all.
        CommonUtils.openWebPage(fragment.context, fanHomeResponse.getFanHomeInfo().getRookieTitle(), fanHomeResponse.getFanHomeInfo().getRookieToUrl(), WebStatus.PAGE_MANGOFEN_NEWER_HTML, "340");
    }
}
