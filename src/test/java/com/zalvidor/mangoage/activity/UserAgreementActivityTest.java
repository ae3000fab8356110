/*
 * Opens UserAgreementActivity the way registration does, reads the last URL its web view loaded,
 * then opens that same asset from the app's assets and checks it holds the agreement heading. The
 * test therefore checks both the URL and that the file behind it ships with the app.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalvidor.mangoage.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Scanner;

/** The user agreement from registration: the screen shows the agreement page that the app ships. */
@RunWith(RobolectricTestRunner.class)
public class UserAgreementActivityTest {

    @Test
    public void showsTheShippedAgreement() throws Exception {
        TestHost.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAgreementActivity.class); // as RegisterActivity builds it
        intent.putExtra("pageId", "130");
        UserAgreementActivity screen = (UserAgreementActivity) TestHost.open(intent);
        // screen.webView is the activity's web view, and the shadow records the last URL it was
        // asked to load.
        String url = shadowOf(screen.webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/userAgreement.html", url);
        InputStream page = screen.getAssets().open(url.substring("file:///android_asset/".length()));
        // With "\\A" as the delimiter, next() returns the whole stream as one string.
        String html = new Scanner(page, "UTF-8").useDelimiter("\\A").next();
        page.close();
        assertTrue(html.contains("<h1>用户协议</h1>"));
    }
}
