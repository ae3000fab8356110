/*
 * Logs in before each test and stops the backend after it. The test opens DiscoverBrandActivity,
 * waits for its brand grid to fill, clicks the first brand, and opens the BrandGoodsActivity that
 * the click started. It then waits for the group section to be hidden, checks the first title in
 * each of the other three sections, and checks that the banner is visible.
 */
package com.zalvidor.mangoage.activity.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.BackendServer;

/** A brand's goods page, opened from the brand list: its goods by section, empty sections hidden. */
@RunWith(RobolectricTestRunner.class)
public class BrandGoodsActivityTest {

    /**
     * Started and logged in by setUp, then stopped by tearDown for every test.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.start();
        TestHost.login("13800000001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void showsTheBrandsGoodsBySection() throws Exception {
        DiscoverBrandActivity brands = (DiscoverBrandActivity) TestHost.open(
                new Intent(RuntimeEnvironment.getApplication(), DiscoverBrandActivity.class));
        final GridView grid = (GridView) brands.findViewById(R.id.discover_brand_gv);
        // The grid has no children until the brand list arrives, so the click waits for them, up
        // to 10 s.
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getChildCount() > 0;
            }
        }, 10000));
        // Clicks the first brand with its own view at position 0.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The brand list starts the goods screen; TestHost.open then runs that intent.
        final BrandGoodsActivity screen = (BrandGoodsActivity) TestHost.open(TestHost.nextStarted(brands, 2000));

        // The group section being hidden shows that the goods answer has arrived and been laid
        // out.
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.group_hscrollview).getVisibility() == View.GONE;
            }
        }, 10000));
        assertEquals("定制保温杯", title(screen.findViewById(R.id.seckill_hscrollview)));
        assertEquals("零食大礼包", title(screen.findViewById(R.id.limtime_hscrollview)));
        assertEquals("帆布包", title(screen.findViewById(R.id.hot_hscrollview)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.banner_layout).getVisibility());
    }

    /**
     * Reads brand_goods_title inside the given section; with several items, findViewById returns
     * the first match.
     */
    private static String title(View section) {
        return ((TextView) section.findViewById(R.id.brand_goods_title)).getText().toString();
    }
}
