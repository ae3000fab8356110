/*
 * Logs in and opens MyGivingActivity, then waits until its list has rows. It finds the row whose
 * item carries the expected gift name and builds that row's view to check its title and its
 * claimed-by text.
 */
package com.zalvidor.mangoage.activity.new2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.bean.MyGivingList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.BackendServer;

/** Gifts I gave: a gift a friend claimed shows who claimed it. */
@RunWith(RobolectricTestRunner.class)
public class MyGivingActivityTest {

    @Test
    public void claimedGiftShowsItsClaimer() throws Exception {
        BackendServer backend = TestHost.start();
        TestHost.login("13800000001");
        final MyGivingActivity screen = (MyGivingActivity) TestHost.open(new Intent(RuntimeEnvironment.getApplication(), MyGivingActivity.class));
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Counts through the wrapped adapter, so header views in the ListView are not
                // taken for data rows.
                return rows(screen).getCount() > 0;
            }
        }, 10000));
        View claimed = null;
        for (int i = 0; i < rows(screen).getCount(); i++) {
            if ("芒果台历".equals(((MyGivingList) rows(screen).getItem(i)).getName())) {
                // Builds the row view straight from the adapter with no recycled view, so the
                // check does not depend on which rows the ListView has laid out. If several items
                // share the name, the last one wins. If none matches, claimed stays null and the
                // next line fails with a NullPointerException.
                claimed = rows(screen).getView(i, null, screen.getListView());
            }
        }
        assertEquals("芒果台历", ((TextView) claimed.findViewById(R.id.my_giving_title)).getText().toString());
        assertEquals("已被橙子领取", ((TextView) claimed.findViewById(R.id.my_giving_pople)).getText().toString());
        backend.stop();
    }

    /**
     * The ListView's adapter is a HeaderViewListAdapter. Unwrapping it gives the activity's own
     * adapter, whose positions and items start at the first gift.
     */
    private static ListAdapter rows(MyGivingActivity screen) {
        return ((HeaderViewListAdapter) screen.getListView().getAdapter()).getWrappedAdapter();
    }
}
