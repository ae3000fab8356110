// Stand-in for the Weibo SDK's com.sina.weibo.sdk.api.share.BaseRequest: a request handed to the Weibo app.
package com.sina.weibo.sdk.api.share;

import android.os.Bundle;

public abstract class BaseRequest {

    public String transaction;

    public void toBundle(Bundle bundle) {
        bundle.putString("_weibo_transaction", transaction);
    }
}
