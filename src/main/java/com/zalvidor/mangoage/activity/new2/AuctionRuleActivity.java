/*
 * Shows the auction rules by loading a fixed page into a WebView. It then posts an "auctionrule"
 * request with the current user's uid and token and pageId "700", parsed as SameResponse and
 * handled by AuctionRuleCallback.
 */
package com.zalvidor.mangoage.activity.new2;

import android.os.Bundle;
import android.webkit.WebView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.BaseActivity;
import com.zalvidor.mangoage.bean.SameResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 拍卖规则页
 */
public class AuctionRuleActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_rule);
        setTitleCode(this, 3, "拍卖规则");
        webView = (WebView) findViewById(R.id.webView);
        // The page starts loading at once and does not wait for the request below.
        webView.loadUrl("http://f.shop.example/auction/rules/");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("functionId", "");
        params.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
        params.put("token", MangoApplication.getInstance().getCurrentUser().getToken());
        params.put("pageId", "700");
        post(false, "auctionrule", params, new AuctionRuleCallback(this), SameResponse.class);
    }
}
