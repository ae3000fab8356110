/*
 * Loads the one-yuan purchase list against the backend for a logged-in user and inspects the rows
 * its adapter builds. It waits until the wrapped adapter holds two offers. It then builds row
 * views directly through getView to read title, market price, count and button state. Last, it
 * checks that no load-more is still running once the list is filled.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.BackendServer;

/** The one-yuan purchase list: each offer with its market price, its count and whether it is still on. */
@RunWith(RobolectricTestRunner.class)
public class OnePurchaseActivityTest {

    @Test
    public void offersShowTheirPriceCountAndState() throws Exception {
        BackendServer backend = TestHost.start();
        TestHost.login("13800000001");
        final OnePurchaseActivity screen = (OnePurchaseActivity) TestHost.open(new Intent(RuntimeEnvironment.getApplication(), OnePurchaseActivity.class));
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Counting on the wrapped adapter leaves the list's header and footer views out,
                // so 2 means exactly the two offers.
                return rows(screen).getCount() == 2;
            }
        }, 10000));
        // getView with a null convertView inflates a fresh row from the current data, with no
        // layout pass of the list needed.
        View on = rows(screen).getView(0, null, screen.getListView());
        assertEquals("1元抢芒果公仔", text(on, R.id.free_ad));
        assertEquals("市场价99", text(on, R.id.free_ad_price));
        assertEquals("本期共提供:10份", text(on, R.id.free_ad_num));
        assertEquals("疯抢中", text(on, R.id.free_button));
        // The second offer is no longer on, so its button shows the sold-out text.
        assertEquals("已抢光", text(rows(screen).getView(1, null, screen.getListView()), R.id.free_button));
        assertFalse(screen.getListView().isLoadingMore());
        backend.stop();
    }

    private static ListAdapter rows(OnePurchaseActivity screen) {
        // The list's adapter is a HeaderViewListAdapter once header or footer views are added; the
        // cast would fail on any other adapter.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) screen.getListView().getAdapter();
        return adapter.getWrappedAdapter();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
