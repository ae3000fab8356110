/*
 * Shows the gift order page whose URL is kept in UserSession. When a URL is stored, it loads in a
 * WebView with JavaScript on; otherwise the WebView is hidden and an empty-state text is shown.
 */
package com.zalvidor.mangoage.activity.new2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.BaseActivity;
import com.zalvidor.mangoage.util.UserSession;

/**
 * 礼品订单：登录时下发的订单页
 */
public class GiftOrderActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_order);
        setTitleCode(this, 3, "礼品订单");
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links followed in the page open inside this WebView rather
        // than being handed to another app.
        webView.setWebViewClient(new WebViewClient());

        String url = UserSession.getOrder();
        // Covers both a null and an empty URL.
        if (TextUtils.isEmpty(url)) {
            webView.setVisibility(View.GONE);
            findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
        } else {
            webView.loadUrl(url);
        }
    }
}
