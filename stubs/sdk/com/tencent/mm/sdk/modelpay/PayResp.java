// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelpay.PayResp (the WeChat app's answer to a PayReq).
// Billing is not rebuilt: whatever the answer carries, it never reads as paid.
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        if (errCode == ErrCode.ERR_OK) {
            errCode = ErrCode.ERR_COMM;
        }
    }
}
