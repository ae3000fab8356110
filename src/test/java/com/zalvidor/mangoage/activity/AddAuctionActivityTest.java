/*
 * Each test starts a fresh backend, logs in a phone user and opens AddAuctionActivity from the
 * intent that CommonUtils.startAddAuctionActivity starts. It then waits until the duration row
 * holds three options. The tests pick a duration and submit a price with submit, then check the
 * backend's last route or the latest toast. The third test follows the other-prices link into
 * AuctionPriceActivity and checks its single row.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.new2.AuctionPriceActivity;
import com.zalvidor.mangoage.util.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.BackendServer;

/** Putting a gift up for auction: its durations, the start price rule, and the other prices of the same goods. */
@RunWith(RobolectricTestRunner.class)
public class AddAuctionActivityTest {

    private BackendServer backend;
    private AddAuctionActivity screen;
    private LinearLayout durations;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.start();
        TestHost.login("13800000001");
        // as the cup's gift page (user 101's gift, tpuid 1001) opens it
        Activity giftPage = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtils.startAddAuctionActivity(giftPage, "芒果定制保温杯", "", 1001, 1, 501, "action_from_auctionchoice", "430");
        screen = (AddAuctionActivity) TestHost.open(shadowOf(giftPage).getNextStartedActivity());
        durations = (LinearLayout) screen.findViewById(R.id.rl_choice_type);
        // The three duration options appear only after the backend answers, within 10 s.
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return durations.getChildCount() == 3;
            }
        }, 10000));
    }

    @After
    public void tearDown() {
        // Stops this test's backend; the next setUp starts another on a free port.
        backend.stop();
    }

    @Test
    public void aGiftGoesUpForAuction() throws Exception {
        // The second duration option is labelled "24".
        assertEquals("24", ((TextView) durations.getChildAt(1).findViewById(R.id.tv_typename)).getText().toString());
        durations.getChildAt(1).performClick();
        // 30 is at least 10, so the request is sent and the screen finishes.
        submit("30");
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        }, 10000));
        // The backend's last route shows that the add request reached it.
        assertEquals("add auction", backend.lastRoute());
    }

    @Test
    public void aStartPriceBelowTenIsNotSent() throws Exception {
        durations.getChildAt(0).performClick();
        submit("5");
        // The toast is checked at once, since it appears before any request would be sent.
        assertEquals("起拍价不能小于10", ShadowToast.getTextOfLatestToast());
        // The condition never holds, so this just runs the looper for the full 500 ms, giving any
        // request time to arrive.
        TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return false;
            }
        }, 500);
        // The last route is still the one the screen's own load left, so no add request went out.
        assertEquals("my account", backend.lastRoute());
    }

    @Test
    public void otherPricesListTheEndedAuctionsOfTheGoods() throws Exception {
        screen.findViewById(R.id.tv_other_price).performClick();
        Intent intent = TestHost.nextStarted(screen, 2000);
        assertEquals(AuctionPriceActivity.class.getName(), intent.getComponent().getClassName());
        AuctionPriceActivity prices = (AuctionPriceActivity) TestHost.open(intent);
        final ListView list = (ListView) prices.findViewById(R.id.listview);
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // One row means the backend returned one ended auction for the goods.
                return list.getChildCount() == 1;
            }
        }, 10000));
        assertEquals("120芒果币", ((TextView) list.getChildAt(0).findViewById(R.id.tv_price_mango_coin)).getText().toString());
    }

    /**
     * Fills in the start price, ticks the agreement box and taps confirm. Callers pick a duration
     * first.
     */
    private void submit(String price) {
        ((EditText) screen.findViewById(R.id.tv_start_price)).setText(price);
        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);
        screen.findViewById(R.id.bt_confirm).performClick();
    }
}
