// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelpay.PayReq (a WeChat Pay order handed to the WeChat app).
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Unlike the WeChat SDK's PayReq, this stub has no checkArgs, so empty fields still go out.
 */
public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("wechat_payreq_appid", appId);
        bundle.putString("wechat_payreq_partnerid", partnerId);
        bundle.putString("wechat_payreq_prepayid", prepayId);
        bundle.putString("wechat_payreq_packagevalue", packageValue);
        bundle.putString("wechat_payreq_noncestr", nonceStr);
        bundle.putString("wechat_payreq_timestamp", timeStamp);
        bundle.putString("wechat_payreq_sign", sign);
    }
}
