/*
 * Tests the auction detail screen, opened by open(id) with pageId 700, against a backend started
 * and stopped around each test. Bids go through the price panel reached from the auction's row.
 * The panel starts at the 50-coin minimum, and the add button raises it to 100. The tests cover a
 * successful bid taking its coins and hiding the panel, and a repeated leading 50 offering a
 * retry. A user short of coins must send nothing and be led to earn more, and a user without a
 * phone must be sent to binding. The row's links must open the goods detail and the same-goods
 * auctions.
 */
package com.zalvidor.mangoage.activity.new2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.BindPhoneUpDataActivity;
import com.zalvidor.mangoage.bean.AuctionRelease;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.BackendServer;

/** An auction's detail and bid panel, opened from the auction list, the answers a bid can get, and its same-goods link. */
@RunWith(RobolectricTestRunner.class)
public class AuctionInfoActivityTest {

    private BackendServer backend;
    /**
     * Set by open(). row() and text() read from it, and the tests read its listView, auctionPanel,
     * retryLayout, coinTipLayout and actionButton fields directly.
     */
    private AuctionInfoActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void raisingTheBidHoldsTheCoins() throws Exception {
        TestHost.login("13800000001");
        open(901);
        assertEquals("起拍价50芒果币", text(R.id.tv_auction_coinMin));
        row(R.id.bt_auction_detail_price).performClick();
        assertEquals("50", text(R.id.tv_auction_price));
        screen.findViewById(R.id.bt_auction_add).performClick();
        // One tap of add raises the price from 50 to 100.
        assertEquals("100", text(R.id.tv_auction_price));
        screen.findViewById(R.id.bt_auction_action).performClick();
        assertTrue(TestHost.toastShown("出价成功", 10000));
        // After the 100-coin bid, 400 coins are left; the 450 in the next test, after a 50 bid,
        // points to the same starting balance of 500.
        assertEquals(400, backend.coins("13800000001"));
        assertEquals(View.GONE, screen.auctionPanel.getVisibility());
    }

    @Test
    public void aBidNotAboveTheLeadingOneIsOfferedARetry() throws Exception {
        TestHost.login("13800000001");
        open(901);
        row(R.id.bt_auction_detail_price).performClick();
        screen.findViewById(R.id.bt_auction_action).performClick();
        assertTrue(TestHost.toastShown("出价成功", 10000));
        // The pause lets the guard pass before the next tap, so that tap is not ignored.
        pause();
        // the same 50 again, now that 50 leads
        row(R.id.bt_auction_detail_price).performClick();
        screen.findViewById(R.id.bt_auction_action).performClick();
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.retryLayout.getVisibility() == View.VISIBLE;
            }
        }, 10000));
        assertEquals("重新出价", screen.actionButton.getText().toString());
        // The balance is 450: only the first 50 was taken, and the repeated 50 took nothing.
        assertEquals(450, backend.coins("13800000001"));
    }

    @Test
    public void tooFewCoinsSendNoBidAndLeadToEarning() throws Exception {
        TestHost.login("13800000002"); // 80 coins
        open(901);
        row(R.id.bt_auction_detail_price).performClick();
        screen.findViewById(R.id.bt_auction_add).performClick();
        screen.findViewById(R.id.bt_auction_action).performClick();
        // With 80 coins, a 100-coin bid cannot be paid, so the coin tip is shown and the action
        // button is relabelled.
        assertEquals(View.VISIBLE, screen.coinTipLayout.getVisibility());
        assertEquals("去赚取", screen.actionButton.getText().toString());
        // The last route is still the detail request, which shows no bid was sent.
        assertEquals("auction detail", backend.lastRoute());
        pause();
        screen.findViewById(R.id.bt_auction_action).performClick();
        // The relabelled action button now finishes the screen with result code 111.
        assertEquals(111, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        assertEquals(80, backend.coins("13800000002"));
    }

    @Test
    public void aUserWithoutPhoneIsSentToBindOne() throws Exception {
        TestHost.loginWeixin("wx-openid-103"); // 20 coins
        open(903);
        row(R.id.bt_auction_detail_price).performClick();
        screen.findViewById(R.id.bt_auction_action).performClick();
        Intent bind = TestHost.nextStarted(screen, 10000);
        assertNotNull(bind);
        assertEquals(BindPhoneUpDataActivity.class.getName(), bind.getComponent().getClassName());
        // The balance stays at 20, so the bid did not take any coins.
        assertEquals(20, backend.coins("wx-openid-103"));
    }

    @Test
    public void theGoodsDetailShowsTheirDescription() throws Exception {
        TestHost.login("13800000001");
        open(901);
        row(R.id.rl_look_auction_detail).performClick();
        Intent intent = TestHost.nextStarted(screen, 2000);
        final AuctionDetailActivity detail = (AuctionDetailActivity) TestHost.open(intent);
        // The browse count is already set when the screen opens, while the end time is filled in
        // later and is waited for below.
        assertEquals("13次围观", ((TextView) detail.findViewById(R.id.tv_auction_countBrowse)).getText().toString());
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) detail.findViewById(R.id.tv_auction_endTime)).getText().length() > 0;
            }
        }, 10000));
        assertEquals("auction goods detail", backend.lastRoute());
    }

    @Test
    public void theSameGoodsLinkShowsTheAuctionsOfTheseGoods() throws Exception {
        TestHost.login("13800000001");
        open(901);
        row(R.id.tv_auction_countBrowse).performClick();
        final Activity same = TestHost.open(TestHost.nextStarted(screen, 2000));
        final ListView list = (ListView) same.findViewById(R.id.listview);
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() > 0;
            }
        }, 10000));
        assertEquals("same goods auctions", backend.lastRoute());
        assertEquals(1, list.getCount());
        // The only listed auction is 901 itself. getId returns an object, hence intValue().
        assertEquals(901, ((AuctionRelease) list.getItemAtPosition(0)).getId().intValue());
    }

    /** Opens the auction as the auction list does. */
    private void open(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuctionInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("pageId", "700");
        screen = (AuctionInfoActivity) TestHost.open(intent);
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(R.id.bt_auction_detail_price) != null;
            }
        }, 10000));
        pause(); // a tap of the previous test may still be within the guard
    }

    /** The view of the auction's row in the list. */
    private View row(int id) {
        // Searches the visible children of the screen's list and returns the first match. It gives
        // null until the row is laid out, which open() polls for.
        for (int i = 0; i < screen.listView.getChildCount(); i++) {
            View v = screen.listView.getChildAt(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private String text(int id) {
        View v = screen.findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** Lets the button's 800 ms guard against double taps pass. */
    private static void pause() throws Exception {
        // 900 ms clears the 800 ms guard with 100 ms to spare.
        Thread.sleep(900);
    }
}
