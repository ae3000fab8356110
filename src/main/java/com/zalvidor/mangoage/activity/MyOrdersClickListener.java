/*
 * Opens the "我的订单" web page from the personal center. Its URL comes from UserSession.getOrder(),
 * which RegisterResponseCallback sets after registration, and WebStatus.MYORDERS and "400" are
 * passed along with it.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.UserSession;

class MyOrdersClickListener implements View.OnClickListener {
    final PersonalCenterActivity activity;

    MyOrdersClickListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View arg0) {
        CommonUtils.openWebPage(this.activity, "我的订单", UserSession.getOrder(), WebStatus.MYORDERS, "400");
    }
}
