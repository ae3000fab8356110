/*
 * Checks the prize-claim screen for three prize types. Each prize is built from a JSON string into
 * a Tree by Gson and passed as the result extra with pageId 360. A type 6 coin prize must show its
 * coin count, and its left button must open the mango-fan shop and finish the screen. A type 2
 * partner prize's right button must send the use-prize request and open the web screen. A type 5
 * voucher must show the lucky title and the voucher's name, and its single button must finish the
 * screen. The dialog is read from ShadowDialog right after open(), so it is already shown at that
 * point.
 */
package com.zalvidor.mangoage.activity.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.MangoFanActivity;
import com.zalvidor.mangoage.activity.WebActivity;
import com.zalvidor.mangoage.bean.Tree;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

/** Claiming a money-tree prize: the dialog for its type and where its buttons lead. */
@RunWith(RobolectricTestRunner.class)
public class MoneyGetActivityTest {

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
    public void coinsLeadToTheMangoFanShop() throws Exception {
        MoneyGetActivity screen = open("{\"type\":6,\"coin\":10}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The coin count 10 from the JSON is shown as plain text in the dialog's second content
        // line.
        assertEquals("10", ((TextView) dialog.findViewById(R.id.tv_content2)).getText().toString());
        dialog.findViewById(R.id.dialog_bt_left).performClick();
        assertEquals(MangoFanActivity.class.getName(), TestHost.nextStarted(screen, 2000).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPartnerPrizeIsClaimedThenItsPageOpens() throws Exception {
        // the partner prize (type 2, site 1) of user 101's gift box, pid 4
        MoneyGetActivity screen = open("{\"type\":2,\"pid\":4,\"jgid\":502,\"jname\":\"视频会员周卡\",\"site\":1,"
                + "\"jthirdUrl\":\"" + backend.baseUrl().replace("rest/", "web/thirdparty") + "\"}");
        // jthirdUrl above points at the backend's web/thirdparty path, built from the base URL the
        // same way as the other tests' links.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt_right).performClick();
        Intent page = TestHost.nextStarted(screen, 10000);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The web screen gets pageId 040, not the 360 this screen was opened with.
        assertEquals("040", page.getStringExtra("pageId"));
        // lastRoute confirms the claim request was the last one sent before the page opened.
        assertEquals("use prize", backend.lastRoute());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aVoucherIsShownToBeKeptInTheBox() throws Exception {
        MoneyGetActivity screen = open("{\"type\":5,\"voucherId\":701,\"vname\":\"20元代金券\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.Dialog_Lucky), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("20元代金券", ((TextView) dialog.findViewById(R.id.tv_content2)).getText().toString());
        dialog.findViewById(R.id.dialog_bt).performClick();
        assertTrue(screen.isFinishing());
    }

    private MoneyGetActivity open(String prize) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoneyGetActivity.class);
        intent.putExtra("pageId", "360");
        // Gson fills only the fields named in the JSON and leaves the rest at their defaults, so
        // each test sets just what its prize type uses.
        intent.putExtra("result", new Gson().fromJson(prize, Tree.class));
        return (MoneyGetActivity) TestHost.open(intent);
    }
}
