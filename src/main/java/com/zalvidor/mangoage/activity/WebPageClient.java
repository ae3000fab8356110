/*
 * WebView client for WebActivity that shows the loading view when a page starts and hides it when
 * the page finishes. It sends every navigated URL to WebActivity.handleUrlAction before deciding
 * whether the WebView loads it.
 */
package com.zalvidor.mangoage.activity;

import android.graphics.Bitmap;

import com.zalvidor.mangoage.util.Logger;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class WebPageClient extends WebViewClient {
    final WebActivity activity;

    WebPageClient(WebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.hideLoadingView();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.setLoadingView();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.error(WebActivity.class.getSimpleName(),"url---"+url);
        activity.handleUrlAction(url);
        if (url.startsWith("action://pay")||url.startsWith("action://share")||url.contains("needuid=yes")||url.startsWith("")) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
