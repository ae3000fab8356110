/*
 * Opens the signed-in tab host on the work tab and waits until the list is visible. It checks one
 * header plus three auctions and a banner that has children. Then it clicks the header, the first
 * auction, and six entry views in order, expecting no screen for the header and the paired
 * activity for each other click. A final click on the title button, after switching to another
 * account, must lead to phone binding.
 */
package com.zalvidor.mangoage.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.zalvidor.mangoage.BlankColorShadow;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.AuctionActivity;
import com.zalvidor.mangoage.activity.BindPhoneUpDataActivity;
import com.zalvidor.mangoage.activity.ExchangeActivity;
import com.zalvidor.mangoage.activity.MangoFanActivity;
import com.zalvidor.mangoage.activity.WebActivity;
import com.zalvidor.mangoage.activity.discovery.MoneyTreeActivity;
import com.zalvidor.mangoage.activity.new2.AuctionInfoActivity;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;
import com.zalvidor.mangoage.bean.Auction;
import com.zalvidor.mangoage.view.TabWidget2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.BackendServer;

/** Tab 1: banner and live auctions from the backend; each entry and a row open their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlankColorShadow.class)
public class MangoFanFragmentTest {

    @Test
    public void showsBannerAndAuctionsAndOpensEachEntry() throws Exception {
        BackendServer backend = TestHost.start();
        MainActivityNew2 host = TestHost.openTabHost("13800000001");
        host.findViewById(R.id.ll_work).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final ListView list = (ListView) host.findViewById(R.id.listView);
        assertTrue(TestHost.waitFor(() -> list.getVisibility() == View.VISIBLE, 10000));
        // One header row at position 0 and three auctions, so position 1 is the first auction.
        assertEquals(1 + 3, list.getCount());
        assertEquals("芒果公仔", ((Auction) list.getItemAtPosition(1)).getTpName());
        assertTrue(((TabWidget2) host.findViewById(R.id.banner_layout)).getChildCount() > 0);
        list.performItemClick(null, 0, 0); // the header row is no auction
        // The header click must start nothing; getNextStartedActivity is null when no intent is
        // queued.
        assertNull(shadowOf(host).getNextStartedActivity());
        list.performItemClick(null, 1, 0);
        Intent row = TestHost.nextStarted(host, 1000);
        assertEquals(AuctionInfoActivity.class.getName(), row.getComponent().getClassName());
        // The auction id is read from the extra keyed by an empty string, where 901 is expected.
        assertEquals(901, row.getIntExtra("", 0));
        // entries and opened are parallel arrays of six: clicking entries[i] must start opened[i].
        // Positions 0 and 4 both lead to WebActivity.
        int[] entries = {R.id.mango_fan_man_rl1, R.id.mango_fan_man_rl2, R.id.mango_fan_man_rl3, R.id.mango_fan_man_rl4,
                R.id.ad_image, R.id.ib_menu_right_rl};
        Class<?>[] opened = {WebActivity.class, MangoFanActivity.class, AuctionActivity.class, MoneyTreeActivity.class,
                WebActivity.class, ExchangeActivity.class};
        // The list's parent is the root searched for all six entry views.
        View root = (View) list.getParent();
        for (int i = 0; i < entries.length; i++) {
            root.findViewById(entries[i]).performClick();
            // Each nextStarted call consumes one started intent, so every round sees only its own
            // click's screen.
            assertEquals(opened[i].getName(), TestHost.nextStarted(host, 1000).getComponent().getClassName());
        }
        TestHost.loginWeixin("wx-openid-103");
        // This is the same button as the last entry, which opened ExchangeActivity; after the
        // account switch it goes to phone binding instead.
        root.findViewById(R.id.ib_menu_right_rl).performClick();
        assertEquals(BindPhoneUpDataActivity.class.getName(), TestHost.nextStarted(host, 1000).getComponent().getClassName());
        backend.stop();
    }
}
