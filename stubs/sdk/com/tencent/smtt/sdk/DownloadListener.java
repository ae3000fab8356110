// Stand-in for the Tencent X5 browser SDK's com.tencent.smtt.sdk.DownloadListener: the platform's
// android.webkit.DownloadListener (same method), so WebView hands it on as it is.
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
}
