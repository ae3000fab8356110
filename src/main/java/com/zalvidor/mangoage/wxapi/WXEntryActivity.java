package com.zalvidor.mangoage.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.zalvidor.mangoage.activity.BaseOAuthActivity;
import com.zalvidor.mangoage.util.ShareConfig;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The WeChat sign-in answer screen: keeps the code of WeChat's sign-in answer for the login screen, which trades it in onResume, and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, ShareConfig.loadShareConfig().getProperty("WEIXIN_APP_KEY"), true)
                .handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            BaseOAuthActivity.weixinAuthCode = ((SendAuth.Resp) resp).code;
        }
    }
}
