/*
 * Shows the page named by the "url" intent extra in a com.tencent.smtt WebView with JavaScript,
 * DOM storage, zoom and file access enabled. Before loading, the url may gain the user's id and
 * nickname, and a JavaScript bridge is added on newer devices. handleUrlAction reacts to urls by
 * closing the page, starting payment or opening sharing. Page timing and exits are reported to
 * statistics, and the WebView cache is cleared when the activity is destroyed.
 */
package com.zalvidor.mangoage.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.ShareParams;
import com.zalvidor.mangoage.libs.share.ShareLauncher;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.thirdPay.WebPayHandler;
import com.zalvidor.mangoage.util.CommonUtils;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.net.URLDecoder;

public class WebActivity extends BaseActivity {
    private String url;
    private Handler handler = new WebMessageHandler(this);
    protected WebView webView;

    private void prepareSettings() {
    }

    final void handleUrlAction(String url) {
        if (url.endsWith("back")) {
            finish();
        } else if (url.startsWith("action://pay")) {
            new WebPayHandler(this, webView).handleUrl(url);
            webView.stopLoading();
            hideLoadingView();
        } else if (url.startsWith("action://share")) {
            String second = url.substring(url.indexOf("?") + 1);
            String[] itemsArray = second.split("&");
            // The title is cut by hand from after "title=" up to the character before "descrip=",
            // so title must come first. In ?title=Hi%20you&descrip=x the cut gives Hi%20you, which
            // decodes to Hi you. The other fields come from the map built by Utility.decodeUrl,
            // and prefixing "" turns a missing one into the text null.
            int indexTitle = url.indexOf("title=");
            int r1 = indexTitle + "title=".length();
            int indexDescrip = url.indexOf("descrip=") - 1;
            String title = url.substring(r1, indexDescrip);
            ShareParams shareParams = new ShareParams();
            shareParams.setTitle("" + URLDecoder.decode(title));
            shareParams.setText("" + Utility.decodeUrl(url).get("descrip"));
            shareParams.setImageNetUrl("" + Utility.decodeUrl(url).get("imgUrl"));
            shareParams.setUrl("" + Utility.decodeUrl(url).get("link"));
            new ShareLauncher(WebActivity.this).shareFromWeb(shareParams);
            hideLoadingView();
        } else if (url.startsWith("")) {
            hideLoadingView();
        }
    }

    private void bindViews() {
        webView = (WebView) findViewById(R.id.webView);
    }

    /**
     * ImageSaveThread runs on its own thread for the given url, keeping that work off the UI
     * thread.
     */
    final void startBackgroundTask(String url) {
        ImageSaveThread imgSave = new ImageSaveThread(this, url);
        imgSave.start();
    }

    private void setupTitle() {
        setTitleCode(this, 3, getIntent().getStringExtra("title"));
    }

    @SuppressWarnings("ResourceType")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button steps the web history back and then closes the activity.
            // super.onClick still runs for every view.
            case R.id.ib_menu_left:
                webView.goBack();
                finish();
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsFacade.init(this);
        setContentView(R.layout.activity_web);
        bindViews();
        setupTitle();
        prepareSettings();
        //大小适应屏幕
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setPluginsEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        url = getIntent().getStringExtra("url");

        // 页面要求时在地址后附加用户 id 和昵称
        if (url.contains("needuid=yes")) {
            if (!TextUtils.isEmpty(MangoApplication.getInstance().getDataManager().getUser()
                    .getNickname())) {
                url += "&uid="
                        + MangoApplication.getInstance().getDataManager().getUser().getId()
                        + "&nickname="
                        + MangoApplication.getInstance().getDataManager().getUser().getNickname();
            } else {
                url += "&uid="
                        + MangoApplication.getInstance().getDataManager().getUser().getId()
                        + "&nickname="
                        + MangoApplication.getInstance().getDataManager().getUser().getId();
            }
        }
        // The bridge named "demo", backed by WebActivityHolder, is added only on API 17 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(new WebActivityHolder(this), "demo");
        }
        webView.loadUrl(url);
        webView.setWebViewClient(new WebPageClient(WebActivity.this));
        webView.setWebChromeClient(new WebChromeClient());
        webView.setDownloadListener(new WebDownloadListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing true also deletes the disk cache files, so pages opened here later are fetched
        // again.
        webView.clearCache(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getIntent() != null) {
            // The "from" extra is sent with the page-end event. The url is reported as an exit
            // only when CommonUtils.isValidText accepts it.
            String from = getIntent().getStringExtra("from");
            StatisticsFacade.onPageEnd(WebActivity.class.getSimpleName(), StatisticsUtils.getPageId(this), from, "", "");
            if (CommonUtils.isValidText(url)) {
                StatisticsFacade.out(this, url, StatisticsUtils.getPageId(this), from);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsFacade.onPageStart(WebActivity.class.getSimpleName());
    }


}
