/*
 * When the negative button is pressed, sends a post to the default URL with tag "1" and the
 * activity's buildRequestParams map. The reply is parsed as SameResponse and handed to a
 * MyGiftExchangeCallback, which reaches this listener's dialog through it.
 */
package com.zalvidor.mangoage.activity.new2;

import android.app.Dialog;
import android.view.View;

import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.ApiClient;

class MyGiftExchangeClickListener implements View.OnClickListener {
    final MyGiftDialogListener parent;
    final Dialog dialog;

    MyGiftExchangeClickListener(MyGiftDialogListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ApiClient.getInstance(parent.activity).sendRequestWithDefaultUrl("1",
                "post", parent.activity.buildRequestParams(), new MyGiftExchangeCallback(this), SameResponse.class);
    }
}
