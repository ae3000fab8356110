/*
 * Opens the coin screen from the personal tab's coin row and checks the balance. It then checks
 * the all-records list and, after picking the second indicator tab, the income list with its
 * amounts. Each list is polled for up to 10 s until the backend's rows arrive.
 */
package com.zalvidor.mangoage.activity.new2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvidor.mangoage.BlankColorShadow;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.gift.MangoCoinAllListFragment;
import com.zalvidor.mangoage.gift.MangoCoinTypeOneListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.BackendServer;

/** Coin history from the personal tab: every record, then the income tab with only the income. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlankColorShadow.class)
public class MangoCoinActivityTest {

    @Test
    public void theIncomeTabShowsOnlyIncome() throws Exception {
        BackendServer backend = TestHost.start();
        MainActivityNew2 host = TestHost.openTabHost("13800000001");
        MangoCoinActivity screen = (MangoCoinActivity) TestHost.openFromTab(host, R.id.ll_about, R.id.personal_coin_rl);
        // The balance is read at once, without waiting, unlike the two lists below.
        assertEquals("500", ((TextView) screen.findViewById(R.id.mango_coin_sum)).getText().toString());
        ListView all = TestHost.fragment(screen, MangoCoinAllListFragment.class).getListView();
        // Expected values are each row's text followed by "|", in list order. Three records here
        // become two on the income tab, where the first one is dropped.
        assertTrue(TestHost.waitFor(() -> "购买芒果粉礼品|摇一摇|新用户注册|".equals(TestHost.rowTexts(all, R.id.item_mango_coin_name)), 10000));
        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.indicator)).getChildAt(0)).getChildAt(1).performClick();
        // The indicator's first child holds the tab views, and child 1 is the income tab. The
        // pager moving to item 1 confirms that the click switched pages.
        ListView income = TestHost.fragment(screen, MangoCoinTypeOneListFragment.class).getListView();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(TestHost.waitFor(() -> "摇一摇|新用户注册|".equals(TestHost.rowTexts(income, R.id.item_mango_coin_name)), 10000));
        // Amounts line up with the names above, row for row: +20 for the first income row and +100
        // for the second.
        assertEquals("+20|+100|", TestHost.rowTexts(income, R.id.item_mango_coin_coin));
        backend.stop();
    }
}
