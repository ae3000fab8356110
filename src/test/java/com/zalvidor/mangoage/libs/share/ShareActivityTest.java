/*
 * Builds the share intent by hand with pageNum 2 and opens ShareActivity, then polls its
 * shareDialog field until the dialog shows. It clicks the second-to-last share item and checks
 * that the newest dialog holds the not-installed text and that the share activity started nothing.
 */
package com.zalvidor.mangoage.libs.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Sharing a prize (page 2) to WeChat on a phone without WeChat: the not-installed dialog, and nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void weChatShareWithoutWeChatSaysItIsNotInstalled() throws Exception {
        TestHost.start();
        TestHost.login("13800000001");
        // The action comes from ShareLauncher, and the explicit class below makes the intent open
        // ShareActivity itself.
        Intent intent = new Intent(ShareLauncher.shareAction); // as ShareLauncher.shareGoods(2, null) builds it
        intent.putExtra("pageNum", 2);
        intent.setClass(RuntimeEnvironment.getApplication(), ShareActivity.class);
        final ShareActivity share = (ShareActivity) TestHost.open(intent);
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The dialog may appear after open returns, so the field is read on each poll,
                // with null checked first.
                return share.shareDialog != null && share.shareDialog.isShowing();
            }
        }, 5000));

        LinearLayout items = (LinearLayout) share.shareDialog.findViewById(R.id.share_item_layout);
        // The item is counted from the end: with n children the click goes to child n - 2.
        items.getChildAt(items.getChildCount() - 2).performClick(); // WeChat
        Dialog notInstalled = ShadowDialog.getLatestDialog();
        assertEquals("您还没有安装微信", ((TextView) notInstalled.findViewById(R.id.tv_content)).getText().toString());
        // No intent was started from the share activity, so nothing was sent.
        assertNull(shadowOf(share).getNextStartedActivity());
    }
}
