// Stand-in for the Tencent X5 browser SDK's com.tencent.smtt.sdk.WebViewClient; WebView calls it from the
// platform's android.webkit.WebViewClient. By default a link loads in the view.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
