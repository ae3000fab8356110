/*
 * Links the page loads of the auction detail web view to the activity's loading view, which is
 * shown when a page starts and hidden when it finishes.
 */
package com.zalvidor.mangoage.activity.new2;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * WebViewClient
 */
class AuctionDetailWebViewClient extends WebViewClient {
    final AuctionDetailActivity auctionDetailActivity;

    AuctionDetailWebViewClient(AuctionDetailActivity auctionDetailActivity) {
        this.auctionDetailActivity = auctionDetailActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        auctionDetailActivity.hideLoadingView();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        auctionDetailActivity.setLoadingView();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link loads in this same web view, and returning true marks the URL as handled
        // here.
        view.loadUrl(url);
        return true;
    }
}
