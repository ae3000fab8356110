/*
 * Drives the auction hall end to end against BackendServer: it signs a phone in through the tab
 * host, opens the hall from a tab entry, and reads the rows of the first pager fragment's list.
 * The list fills asynchronously after each request, so every check waits up to ten seconds for the
 * joined row names to match. The steps must run in this order, because the search narrows the same
 * list that the cancel then restores. The rules tap is checked last, through the intent it starts.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvidor.mangoage.BlankColorShadow;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;
import com.zalvidor.mangoage.fragment.AuctionListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.BackendServer;

/** The auction hall from tab 1: live auctions and the user's coins, a search by name, its cancel, the rules page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlankColorShadow.class)
public class AuctionActivityTest {

    private static final String ALL = "芒果公仔|坚果礼盒|20元代金券|";

    @Test
    public void listsSearchesAndOpensTheRules() throws Exception {
        BackendServer backend = TestHost.start();
        MainActivityNew2 host = TestHost.openTabHost("13800000001");
        AuctionActivity hall = (AuctionActivity) TestHost.openFromTab(host, R.id.ll_work, R.id.mango_fan_man_rl3);
        // Page 0 of the hall's pager holds the auction list; the search results appear in this
        // same ListView, so the later waits read it again.
        ListView list = ((AuctionListFragment) hall.pagerAdapter.getFragment(0)).getListView();
        assertTrue(TestHost.waitFor(() -> ALL.equals(TestHost.rowTexts(list, R.id.auction_item_name)), 10000));
        // The 500-coin balance is the backend's figure for this phone.
        assertEquals("500芒果币", ((TextView) hall.findViewById(R.id.tv_auction_coin)).getText().toString());
        EditText search = (EditText) hall.findViewById(R.id.et_auction_search);
        search.setText("坚果");
        // Calling onEditorAction with the search action fires the field's editor listener, as the
        // keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(TestHost.waitFor(() -> "坚果礼盒|".equals(TestHost.rowTexts(list, R.id.auction_item_name)), 10000));
        hall.findViewById(R.id.bt_auction_search_cancel).performClick();
        assertTrue(TestHost.waitFor(() -> ALL.equals(TestHost.rowTexts(list, R.id.auction_item_name)), 10000));
        hall.findViewById(R.id.tv_auction_rule).performClick();
        // Polls up to one second for the intent that the rule tap starts.
        Intent rules = TestHost.nextStarted(hall, 1000);
        assertEquals(WebActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("拍卖规则", rules.getStringExtra("title"));
        backend.stop();
    }
}
