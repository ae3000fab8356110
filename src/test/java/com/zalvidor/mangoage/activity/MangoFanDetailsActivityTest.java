/*
 * Checks the order of the exchange checks on the goods details screen for a user holding 80 coins.
 * Each case opens the details intent directly, as the shop list would, and waits for the price to
 * show. It then presses the exchange button and expects a toast and no new screen. Goods 803 has
 * no stock and also costs more than the user has, so seeing the stock message proves the stock
 * check comes before the coin check. Goods 801 is in stock but costs 200.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.BackendServer;

/** The shop exchange's checks before the address: sold-out goods first, then the user's coins (80 here). */
@RunWith(RobolectricTestRunner.class)
public class MangoFanDetailsActivityTest {

    @Test
    public void soldOutAndNotEnoughCoinsStopBeforeTheAddress() throws Exception {
        BackendServer backend = TestHost.start();
        TestHost.login("13800000002");

        MangoFanDetailsActivity soldOut = open(803, "300"); // 0 left, and more than the user has
        soldOut.findViewById(R.id.manguofan_details_button).performClick();
        assertEquals("礼品库存不足", ShadowToast.getTextOfLatestToast());
        // A 200 ms wait with nothing launched shows the button stopped at the toast instead of
        // opening the address list.
        assertNull(TestHost.nextStarted(soldOut, 200));

        MangoFanDetailsActivity tooDear = open(801, "200");
        tooDear.findViewById(R.id.manguofan_details_button).performClick();
        assertEquals("您的芒果币不足", ShadowToast.getTextOfLatestToast());
        assertNull(TestHost.nextStarted(tooDear, 200));
        backend.stop();
    }

    /** The details of a goods as the shop list opens them (its id under the app's blank extra key). */
    private static MangoFanDetailsActivity open(int id, final String price) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MangoFanDetailsActivity.class);
        intent.putExtra("pageId", "341");
        intent.putExtra("", id);
        final MangoFanDetailsActivity details = (MangoFanDetailsActivity) TestHost.open(intent);
        // Waits until the button shows the expected price, the sign that the details answer
        // arrived; a timeout fails the assertion here rather than in the caller.
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) details.findViewById(R.id.manguofan_details_button)).getText().toString().equals(price);
            }
        }, 10000));
        return details;
    }
}
