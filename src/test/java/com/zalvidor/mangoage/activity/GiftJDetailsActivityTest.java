/*
 * Each test signs in the first test phone and finds a gift by pid in a gift-box list from the
 * backend. It opens the gift's details screen with the intent detailsIntent builds, taps a button,
 * and reads the intent the screen starts. Giving a gift starts ShareActivity, and sharedGoods
 * checks that the shared link ends with the gift's code. The gift then sits in the giving list,
 * whose screen offers only give-again and shares the same code. Using a partner or goods gift
 * opens WebActivity at a URL derived from the backend's base URL.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.bean.ShareGoods;
import com.zalvidor.mangoage.bean.ShareParams;
import com.zalvidor.mangoage.bean.TraeasureList;
import com.zalvidor.mangoage.bean.TraeasureListResponse;
import com.zalvidor.mangoage.bean.User;
import com.zalvidor.mangoage.libs.share.ShareActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import standin.BackendServer;

/** A gift's details (from the gift box lists): give it to a friend, give it again while giving, use a partner gift or a goods (G) gift. */
@RunWith(RobolectricTestRunner.class)
public class GiftJDetailsActivityTest {

    private BackendServer backend;
    private User user;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.start();
        user = TestHost.login("13800000001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void givingAGiftSharesItsCode() throws Exception {
        // pid 1 in the unused list is the gift to give; button 2 gives it.
        Activity details = TestHost.open(detailsIntent(user, "PRE00001", 1));
        details.findViewById(R.id.traeasure_item_button_2).performClick();
        ShareGoods goods = sharedGoods(details);
        // Gift codes carry the MG prefix, like the code redeemed in ExchangeActivityTest.
        assertTrue(goods.getGoodsCode().startsWith("MG"));
        assertEquals("芒果定制保温杯", goods.getGoodName());
        // now in the "giving" list, where the screen shows only "give again"
        Activity giving = TestHost.open(detailsIntent(user, "PRE00003", 1));
        assertEquals(View.GONE, giving.findViewById(R.id.button_rl_unused).getVisibility());
        assertEquals(View.VISIBLE, giving.findViewById(R.id.button_rl_giving).getVisibility());
        Thread.sleep(800); // taps closer than 0.8 s to the last one are dropped
        giving.findViewById(R.id.traeasure_item_button_4).performClick();
        // Giving again shares the gift's existing code rather than a new one.
        assertEquals(goods.getGoodsCode(), sharedGoods(giving).getGoodsCode());
    }

    @Test
    public void partnerGiftWithALinkIsExchangedThenItsPageOpens() throws Exception {
        // pid 4 in the unused list is the partner gift that has a link.
        Activity details = TestHost.open(detailsIntent(user, "PRE00001", 4));
        details.findViewById(R.id.traeasure_item_button_1).performClick();
        // Ten seconds allows for the exchange request to answer before the page is started.
        Intent web = TestHost.nextStarted(details, 10000);
        assertNotNull(web);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The page URL is the backend base with its rest/ part replaced, so a base ending in rest/
        // gives one ending in web/thirdparty.
        assertEquals(backend.baseUrl().replace("rest/", "web/thirdparty"), web.getStringExtra("url"));
        // Listing again shows that the exchange removed the gift, since detailsIntent returns null
        // when no row matches.
        assertNull(detailsIntent(user, "PRE00001", 4)); // used: gone from the unused list
    }

    @Test
    public void usingAGoodsGiftOpensItsLink() throws Exception {
        Activity details = TestHost.open(detailsIntent(user, "PRE00001", 2));
        details.findViewById(R.id.traeasure_item_button_1).performClick();
        Intent web = TestHost.nextStarted(details, 2000);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Same derivation as the partner page, but with web/goods in place of rest/.
        assertEquals(backend.baseUrl().replace("rest/", "web/goods"), web.getStringExtra("url"));
    }

    /**
     * Waits up to ten seconds for the share intent and checks that it targets ShareActivity. It
     * also checks that the shareParams URL ends with cdkey= plus the shared goods' code, then
     * returns the goods for further checks.
     */
    private static ShareGoods sharedGoods(Activity details) throws Exception {
        Intent share = TestHost.nextStarted(details, 10000);
        assertNotNull(share);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        ShareGoods goods = (ShareGoods) share.getSerializableExtra("shareGoods");
        ShareParams params = (ShareParams) share.getSerializableExtra("shareParams");
        assertTrue(params.getUrl().endsWith("cdkey=" + goods.getGoodsCode()));
        return goods;
    }

    /**
     * The intent a gift box list (PRE00001 unused, PRE00003 giving...) builds for the row of this gift, as
     * GiftListFragment.onItemClick does; null when the list doesn't hold it.
     */
    static Intent detailsIntent(User user, String listFunctionId, int pid) throws Exception {
        // Only the first page of 10 rows is requested, so a gift that sits past the tenth row
        // would not be found.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("functionId", listFunctionId);
        params.put("uid", user.getId());
        params.put("token", user.getToken());
        params.put("pageNum", 1);
        params.put("pageSize", 10);
        TraeasureListResponse list = (TraeasureListResponse) TestHost.request("list", params, TraeasureListResponse.class);
        // Matches on pid, and the first gift with that pid wins.
        for (TraeasureList gift : list.getList()) {
            if (gift.getPid() == pid) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("traeasureList", gift);
                // ptype picks the screen: up to 2 opens the J screen, 3 or 4 the G screen, and
                // anything above the V screen. For example, ptype 3 opens GiftGDetailsActivity.
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), gift.getPtype() <= 2
                        ? GiftJDetailsActivity.class : gift.getPtype() <= 4 ? GiftGDetailsActivity.class : GiftVDetailsActivity.class);
                intent.putExtras(bundle);
                intent.putExtra("pageId", "434");
                return intent;
            }
        }
        // Returning null lets a caller assert that the gift has left the list.
        return null;
    }
}
