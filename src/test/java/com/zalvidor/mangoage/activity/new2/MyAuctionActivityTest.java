/*
 * Places a 60-coin bid through AuctionBidActivityTest.bid, then follows the personal tab's auction
 * row into MyAuctionActivity and checks the joined tab's single row. Clicking that row starts
 * AuctionInfoActivity. The test then hands result code 111 back by hand, first to the auction
 * screen and then to the host, which must end on tab 1.
 */
package com.zalvidor.mangoage.activity.new2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalvidor.mangoage.BlankColorShadow;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.gift.AuctionJoinFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.BackendServer;

/** My auctions from the personal tab: the joined tab lists the auction bid on; its row opens the detail, whose 111 leads to tab 1. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlankColorShadow.class)
public class MyAuctionActivityTest {

    @Test
    public void theJoinedTabListsTheAuctionBidOn() throws Exception {
        BackendServer backend = TestHost.start();
        // The bid runs after the backend starts, because it is placed there, and before the host
        // opens.
        AuctionBidActivityTest.bid(60);
        MainActivityNew2 host = TestHost.openTabHost("13800000001");
        host.findViewById(R.id.ll_about).performClick();
        // Idling the main looper lets the personal tab's fragment attach before its row is looked
        // up and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.personal_traeasure_rl).performClick();
        Intent mine = TestHost.nextStarted(host, 1000);
        MyAuctionActivity screen = (MyAuctionActivity) TestHost.open(mine);
        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.indicator)).getChildAt(0)).getChildAt(1).performClick();
        ListView joined = TestHost.fragment(screen, AuctionJoinFragment.class).getListView();
        assertTrue(TestHost.waitFor(() -> "芒果公仔|".equals(TestHost.rowTexts(joined, R.id.tv_auction_tpName)), 10000));
        assertEquals("60芒果币|", TestHost.rowTexts(joined, R.id.tv_auction_coin_count));
        assertEquals("领先|", TestHost.rowTexts(joined, R.id.bt_auction_status));
        // Position 1 is the one auction listed, and the started intent must carry its id, 901.
        joined.performItemClick(null, 1, 0);
        Intent info = TestHost.nextStarted(screen, 1000);
        assertEquals(AuctionInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(901, info.getIntExtra("id", 0));
        // Results are not delivered automatically here, so they are fed in by hand. Code 111 from
        // the detail must finish the auction screen, and whatever code that screen set is passed
        // on to the host, which answers by selecting tab 1.
        shadowOf(screen).receiveResult(info, 111, null);
        assertTrue(screen.isFinishing());
        shadowOf(host).receiveResult(mine, shadowOf(screen).getResultCode(), null);
        assertEquals(1, host.currentTab);
        backend.stop();
    }
}
