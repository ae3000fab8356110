package com.zalvidor.mangoage.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.zalvidor.mangoage.thirdPay.weixin.WeixinPay;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The WeChat Pay answer screen: hands WeChat's pay answer for WeixinPay's order to its listener, and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        WeixinPay.resultListener.onPayResult(WeixinPay.order, resp.errCode == BaseResp.ErrCode.ERR_OK);
    }
}
