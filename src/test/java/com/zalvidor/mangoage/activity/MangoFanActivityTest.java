/*
 * Walks the coin shop against the backend. It logs in a known phone, opens MangoFanActivity and
 * waits for the coin balance, then clicks the first goods row and opens the details intent that
 * click produced. It waits for the details price, then presses the exchange button and checks the
 * address picker intent. Every step waits on a visible text or a started intent, because the
 * screens fill from backend answers.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.libs.widget.xlistview.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.BackendServer;

/** The coin shop: a goods row opens its details, whose exchange button leads to choosing a delivery address. */
@RunWith(RobolectricTestRunner.class)
public class MangoFanActivityTest {

    @Test
    public void goodsDetailsExchangeAsksForTheAddress() throws Exception {
        BackendServer backend = TestHost.start();
        TestHost.login("13800000001");
        MangoFanActivity shop = (MangoFanActivity) TestHost.open(new Intent(RuntimeEnvironment.getApplication(), MangoFanActivity.class));
        final XListView list = shop.getListView();
        final TextView coins = (TextView) shop.findViewById(R.id.mangofan_coinn);
        // The balance TextView is empty until the backend answers, so any text means the load
        // finished; the user of this phone holds 500 coins.
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return coins.getText().length() > 0;
            }
        }, 10000));
        assertEquals("500", coins.getText().toString());

        list.performItemClick(null, 1, 0); // the first goods, under the pull-to-refresh header
        Intent open = TestHost.nextStarted(shop, 2000);
        assertEquals(MangoFanDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The intent captured from the list is opened as is, so the details screen receives
        // exactly the extras the shop passed.
        MangoFanDetailsActivity details = (MangoFanDetailsActivity) TestHost.open(open);
        final TextView price = (TextView) details.findViewById(R.id.manguofan_details_button);
        // The button's text carries the price, so 200 showing marks the details as loaded; name
        // and stock are read only after that.
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return price.getText().toString().equals("200");
            }
        }, 10000));
        assertEquals("定制帆布包", ((TextView) details.findViewById(R.id.manguofan_details_name)).getText().toString());
        assertEquals("20", ((TextView) details.findViewById(R.id.manguofan_details_num)).getText().toString());

        price.performClick();
        Intent address = TestHost.nextStarted(details, 2000);
        assertNotNull(address);
        assertEquals(AddListActivity.class.getName(), address.getComponent().getClassName());
        // The address picker gets the user's phone from the details screen under the mangofan
        // extra.
        assertEquals(details.userPhone, address.getStringExtra("mangofan"));
        backend.stop();
    }
}
