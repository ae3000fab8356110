/*
 * Opens WebActivity with a web page URL marked needuid=yes and checks that the loaded URL has the
 * logged-in user's uid and nickname appended. It then passes two action URLs to the page's
 * WebViewClient: a share URL, whose fields must come out in the ShareParams of the started share
 * screen, and a back URL, which closes the page. page() reaches the platform WebView that those
 * links go through.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.bean.ShareParams;
import com.zalvidor.mangoage.libs.share.ShareActivity;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import standin.BackendServer;

/**
 * The in-app web page: a page asking for the user gets uid and nickname appended; its share link
 * opens the share screen with the link's fields; its back link closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /** The platform view inside the X5 web view, as the page's links reach it. */
    static WebView page(WebActivity screen) {
        // The first child of the activity's webView is the platform WebView whose shadow records
        // loads and holds the client.
        return (WebView) screen.webView.getChildAt(0);
    }

    @Test
    public void pageGetsTheUserAndItsLinksShareAndGoBack() throws Exception {
        BackendServer backend = TestHost.start();
        TestHost.login("13800000001");
        // Swaps the base URL's rest/ segment for the web path, keeping the server's host and port.
        String url = backend.baseUrl().replace("rest/", "web/show?needuid=yes");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class); // as CommonUtils.openWebPage builds it
        intent.putExtra("pageId", "230");
        intent.putExtra("url", url);
        intent.putExtra("title", "扫货节");
        intent.putExtra("from", StatisticsUtils.getPageCode(WebStatus.PAGE_SAO_ON_HTML));
        WebActivity screen = (WebActivity) TestHost.open(intent);
        ShadowWebView web = shadowOf(page(screen));
        // The user's id 101 and nickname are added with &, since the URL already has a query.
        assertEquals(url + "&uid=101&nickname=芒果小王", web.getLastLoadedUrl());

        // The query fields are percent-encoded; descrip becomes the text, imgUrl the image URL and
        // link the URL in the ShareParams checked below.
        web.getWebViewClient().shouldOverrideUrlLoading(page(screen),
                "action://share?title=%E6%89%AB%E8%B4%A7%E8%8A%82&descrip=%E5%BF%AB%E6%9D%A5&imgUrl=http%3A%2F%2F127.0.0.1%2Fa.png&link=http%3A%2F%2F127.0.0.1%2Fshow");
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        ShareParams params = (ShareParams) share.getSerializableExtra("shareParams");
        assertEquals("扫货节", params.getTitle());
        assertEquals("快来", params.getText());
        assertEquals("http://127.0.0.1/a.png", params.getImageNetUrl());
        assertEquals("http://127.0.0.1/show", params.getUrl());
        // Sharing opens another screen but leaves the page open.
        assertFalse(screen.isFinishing());

        // The scheme is written with a capital A here, and the page still closes.
        web.getWebViewClient().shouldOverrideUrlLoading(page(screen), "Action://back");
        assertTrue(screen.isFinishing());
    }
}
