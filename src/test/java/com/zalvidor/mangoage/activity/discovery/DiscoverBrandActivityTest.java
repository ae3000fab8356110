/*
 * Drives the brand-discovery screen as a phone-login user against a backend started before each
 * test and stopped after it. The test waits for the brand grid to hold two cells and checks the
 * first brand's name. It then taps each cell and checks the intent the tap starts. The first cell
 * must start the brand-goods screen carrying the Brand whose adid is 1. The second must start the
 * web screen with a URL derived from the backend's base URL.
 */
package com.zalvidor.mangoage.activity.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.WebActivity;
import com.zalvidor.mangoage.bean.Brand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.BackendServer;

/** Browsing brands (FIND00002): a brand with goods opens its goods page, a brand with a link opens the link. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverBrandActivityTest {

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
    public void brandsOpenTheirGoodsOrTheirLink() throws Exception {
        DiscoverBrandActivity screen = (DiscoverBrandActivity) TestHost.open(
                new Intent(RuntimeEnvironment.getApplication(), DiscoverBrandActivity.class));
        final GridView grid = (GridView) screen.findViewById(R.id.discover_brand_gv);
        // Two children means both brand cells are laid out, so getChildAt(0) and getChildAt(1)
        // below are usable.
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getChildCount() == 2;
            }
        }, 10000));
        assertEquals("芒果优选", ((TextView) grid.getChildAt(0).findViewById(R.id.discover_tag_name_tv)).getText().toString());

        // Position 0 is the brand with goods; the position and id passed reach the grid's item
        // click handler.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent goods = TestHost.nextStarted(screen, 2000);
        assertEquals(BrandGoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1, ((Brand) goods.getSerializableExtra("data")).getAdid());

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent link = TestHost.nextStarted(screen, 2000);
        assertEquals(WebActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(backend.baseUrl().replace("rest/", "web/brand2"), link.getStringExtra("url"));
    }
}
