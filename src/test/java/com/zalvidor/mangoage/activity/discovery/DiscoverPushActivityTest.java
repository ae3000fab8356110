/*
 * Exercises the push-to-cut-price screen. Each test starts a backend, logs a user in, then opens
 * the screen and waits until the first grid cell shows its push button. A phone-login user's push
 * must show a dialog with the push count and price drop, and PUSH00002 must be the last route. A
 * second push of the same goods must raise the already-pushed toast instead. A WeChat-login user
 * must be sent to the phone-binding screen with a prompt toast. Login comes before open() in each
 * test because the account decides the answer.
 */
package com.zalvidor.mangoage.activity.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.BindPhoneUpDataActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.BackendServer;

/** Pushing goods to cut their price (PUSH00001 list, PUSH00002 push) and the answers the push can get. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverPushActivityTest {

    private BackendServer backend;
    /**
     * Set by open() and used by push() and pushedDialog(), so open() must run first in every test.
     */
    private DiscoverPushActivity screen;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void pushShowsThePriceDropDialog() throws Exception {
        TestHost.login("13800000001");
        open();
        Dialog dialog = pushedDialog();
        assertEquals("已推12次，降价29.0%", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("PUSH00002", backend.lastRoute());
    }

    @Test
    public void theSameGoodsCanBePushedOnce() throws Exception {
        TestHost.login("13800000001");
        open();
        pushedDialog().dismiss();
        // The same first cell is pushed again, so the backend sees a repeat push of the same
        // goods.
        push();
        assertTrue(TestHost.toastShown("您已经推过了", 10000));
    }

    @Test
    public void aUserWithoutPhoneIsSentToBindOne() throws Exception {
        TestHost.loginWeixin("wx-openid-103");
        open();
        push();
        Intent bind = TestHost.nextStarted(screen, 10000);
        assertNotNull(bind);
        assertEquals(BindPhoneUpDataActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());
    }

    private void open() throws Exception {
        screen = (DiscoverPushActivity) TestHost.open(new Intent(RuntimeEnvironment.getApplication(), DiscoverPushActivity.class));
        grid = (GridView) screen.findViewById(R.id.discover_push_gv);
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the push button inside the first cell rather than for any child,
                // because push() clicks exactly that view.
                return grid.getChildCount() > 0 && grid.getChildAt(0).findViewById(R.id.push_goods_buy) != null;
            }
        }, 10000));
    }

    private void push() {
        grid.getChildAt(0).findViewById(R.id.push_goods_buy).performClick();
    }

    /** Pushes and returns the dialog the answer shows. */
    private Dialog pushedDialog() throws Exception {
        push();
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // ShadowDialog keeps the most recently shown dialog, so the wait ends once the
                // push answer's dialog has appeared, and the same dialog is returned below.
                return ShadowDialog.getLatestDialog() != null;
            }
        }, 10000));
        return ShadowDialog.getLatestDialog();
    }
}
