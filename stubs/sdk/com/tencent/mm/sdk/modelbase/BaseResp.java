// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp: an answer the WeChat app hands back to the app.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {

    public int errCode;

    public abstract int getType();

    /** The extras of the Intent that carries the answer back to the app. */
    public void toBundle(Bundle bundle) {
        bundle.putInt("wechat_command_type", getType());
        bundle.putInt("wechat_baseresp_errcode", errCode);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("wechat_baseresp_errcode");
    }

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
    }
}
