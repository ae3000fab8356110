/*
 * Opens the signed-in tab host on the arrange tab, switches to its third list tab, and waits for
 * that tab's AuctionListFragment to fill. It then clicks row 1 and inspects the intent started for
 * a result: target class, id and pageId extras, and request code.
 */
package com.zalvidor.mangoage.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvidor.mangoage.BlankColorShadow;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.new2.AuctionInfoActivity;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;
import com.zalvidor.mangoage.adapter.ProductTabsAdapter;
import com.zalvidor.mangoage.fragment.AuctionListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import standin.BackendServer;

/** Tab 0 of the tab host: the auction market's three lists and a row that opens its auction. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlankColorShadow.class)
public class ArrangeFragmentTest {

    @Test
    public void theEndingTabListsSoonestFirstAndOpensAnAuction() throws Exception {
        BackendServer backend = TestHost.start();
        MainActivityNew2 host = TestHost.openTabHost("13800000001");
        host.findViewById(R.id.ll_arrange).performClick();
        // Idling runs the fragment transaction started by the click, so the pager and indicator
        // exist when they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) host.findViewById(R.id.pager);
        // The indicator's first child holds the tab views; child 2 is the third tab, the same
        // index the adapter is asked for on the next lines.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) host.findViewById(R.id.indicator)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        final AuctionListFragment ending = (AuctionListFragment) ((ProductTabsAdapter) pager.getAdapter()).getFragment(2);
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than two adapter entries are required, so position 1, clicked below, is
                // sure to exist.
                return ending.getListView() != null && ending.getListView().getAdapter().getCount() > 2;
            }
        }, 10000));
        assertEquals("坚果礼盒", ((TextView) ending.getListView().getChildAt(1).findViewById(R.id.auction_item_name)).getText().toString());
        // Position 1 must map to the auction with id 902 and pageId "700", checked on the started
        // intent.
        ending.getListView().performItemClick(null, 1, 0);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(AuctionInfoActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(902, started.intent.getIntExtra("id", 0));
        assertEquals("700", started.intent.getStringExtra("pageId"));
        // Only the low 16 bits are compared. When a fragment starts an activity for a result, the
        // support FragmentActivity keeps the fragment's own request code there, so 333 must be
        // that code.
        assertEquals(333, started.requestCode & 0xffff);
        backend.stop();
    }
}
