/*
 * Opens the shipping-address web page ("地址管理") from the personal center. Its URL comes from
 * UserSession.getShippingAddress(), which RegisterResponseCallback fills through
 * setShippingAddress after a successful registration.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.UserSession;

class AddressManagerClickListener implements View.OnClickListener {
    final PersonalCenterActivity activity;

    AddressManagerClickListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View arg0) {
        // WebStatus.ADDMANAGER and "400" go to CommonUtils.openWebPage unchanged.
        CommonUtils.openWebPage(this.activity, "地址管理", UserSession.getShippingAddress(), WebStatus.ADDMANAGER, "400");
    }
}
