// Stand-in for the Tencent X5 browser SDK's com.tencent.smtt.sdk.WebChromeClient; WebView installs the
// platform's default android.webkit.WebChromeClient for it.
package com.tencent.smtt.sdk;

public class WebChromeClient {
}
