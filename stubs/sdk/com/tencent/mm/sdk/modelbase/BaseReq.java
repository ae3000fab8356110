// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseReq: a request handed to the WeChat app.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {

    public String transaction;

    public abstract int getType();

    /** The extras of the Intent that carries the request to the WeChat app. */
    public void toBundle(Bundle bundle) {
        bundle.putInt("wechat_command_type", getType());
        bundle.putString("wechat_basereq_transaction", transaction);
    }
}
