/*
 * Tests the bid-record list of the doll auction 901. bid() sends bids through the backend's bid
 * request as the first user before any screen opens, so the records exist when the list loads. The
 * first test reaches the list from the detail screen, checks the header, and checks that the
 * higher of two bids leads. The second opens the list directly with its extras set by hand. With
 * 11 bids, a full first page of 10 must show the load-more footer, and tapping it loads the 11th
 * record and hides the footer. rows(n) allows for one header and one footer item.
 */
package com.zalvidor.mangoage.activity.new2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvidor.mangoage.BlankColorShadow;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.bean.BaseResponse;
import com.zalvidor.mangoage.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.BackendServer;

/** The bid records of an auction, opened from its detail screen, and their paging. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlankColorShadow.class)
public class AuctionBidActivityTest {

    @Test
    public void theBidRecordsShowTheLeaderFirst() throws Exception {
        BackendServer backend = TestHost.start();
        // Two bids by the same user: 80 is sent last and is the highest, so it must lead.
        bid(50, 80);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuctionInfoActivity.class);
        intent.putExtra("id", 901);
        intent.putExtra("pageId", "700");
        final AuctionInfoActivity info = (AuctionInfoActivity) TestHost.open(intent);
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return info.findViewById(R.id.rl_look_all_price) != null;
            }
        }, 10000));
        info.findViewById(R.id.rl_look_all_price).performClick();
        AuctionBidActivity bids = (AuctionBidActivity) TestHost.open(TestHost.nextStarted(info, 2000));
        assertEquals("芒果公仔", text(bids, R.id.tv_auction_tpName));
        ListView list = (ListView) bids.findViewById(R.id.listview);
        assertTrue(rows(list, 2));
        assertEquals("2人出价", text(bids, R.id.tv_auction_countAuc));
        // Child 0 is the list header, so child 1 is the first record, the leading 80, and child 2
        // is the outbid 50.
        assertEquals("80个芒果币", ((TextView) list.getChildAt(1).findViewById(R.id.tv_auction_coin)).getText().toString());
        assertEquals("领先", ((TextView) list.getChildAt(1).findViewById(R.id.bt_auction_first)).getText().toString());
        assertEquals("出局", ((TextView) list.getChildAt(2).findViewById(R.id.bt_auction_first)).getText().toString());
        backend.stop();
    }

    @Test
    public void moreRecordsLoadOnlyAfterAFullPage() throws Exception {
        BackendServer backend = TestHost.start();
        bid(50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 150);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuctionBidActivity.class);
        intent.putExtra("id", 901);
        intent.putExtra("tpType", 1);
        intent.putExtra("tpName", "芒果公仔");
        // endTime is in seconds since the epoch, set one hour after now.
        intent.putExtra("endTime", (int) (System.currentTimeMillis() / 1000) + 3600);
        ListView list = (ListView) TestHost.open(intent).findViewById(R.id.listview);
        // The footer is taken from the adapter's last position, and its first child is the
        // load-more text checked before and after the click.
        TextView more = (TextView) ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
        assertTrue(rows(list, 10));
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        assertTrue(rows(list, 11));
        assertEquals(View.GONE, more.getVisibility());
        backend.stop();
    }

    /** Waits until the list holds that many records (between its header and footer). */
    private static boolean rows(final ListView list, final int n) throws Exception {
        return TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count includes the header and footer, so 10 records make 12 adapter items.
                return list.getAdapter().getCount() == n + 2;
            }
        }, 10000);
    }

    /** The first user bids these coins on the doll auction (901) with the detail screen's bid request. */
    static void bid(int... coins) throws Exception {
        User user = TestHost.login("13800000001");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("functionId", "");
        params.put("uid", user.getId());
        params.put("token", user.getToken());
        params.put("aucid", 901);
        for (int coin : coins) {
            // The same map is reused, and each pass replaces only coin. Every bid must come back
            // with status 1.
            params.put("coin", coin);
            assertEquals(1, ((BaseResponse) TestHost.request("bid", params, BaseResponse.class)).getStatus());
        }
    }

    private static String text(AuctionBidActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
