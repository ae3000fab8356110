/*
 * Tests the zero-price lottery list. setUp starts the backend, logs in, opens the screen and waits
 * until two join buttons are on screen. Joining the first lottery must open the address list. Its
 * first row is picked, and its result code is handed back to the lottery screen by hand. The
 * screen must then post SAO00003, show a success dialog and relabel the button. Tapping the row of
 * a drawn lottery must open the result screen, which lists two winners and hides its web view.
 * button(n) finds join buttons by counting only the rows that hold one.
 */
package com.zalvidor.mangoage.activity.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.AddListActivity;
import com.zalvidor.mangoage.libs.widget.xlistview.XListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import standin.BackendServer;

/** The 0-yuan lottery (FREE00001): joining with a delivery address (SAO00003), and a drawn one's winners (FREE00002). */
@RunWith(RobolectricTestRunner.class)
public class FreePurchaseActivityTest {

    private BackendServer backend;
    private FreePurchaseActivity screen;
    private XListView list;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.start();
        TestHost.login("13800000001");
        screen = (FreePurchaseActivity) TestHost.open(new Intent(RuntimeEnvironment.getApplication(), FreePurchaseActivity.class));
        list = (XListView) screen.findViewById(R.id.listview);
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both buttons are required because the first test uses button 0 and the second
                // uses button 1.
                return button(0) != null && button(1) != null;
            }
        }, 10000));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void joiningWithAnAddressWaitsForTheDraw() throws Exception {
        assertEquals("我要抢", button(0).getText().toString());
        button(0).performClick();
        Intent chooseAddress = TestHost.nextStarted(screen, 2000);
        assertEquals(AddListActivity.class.getName(), chooseAddress.getComponent().getClassName());

        // Prepared before the address screen is opened, so the list that screen loads has a first
        // row to pick.
        backend.askAddressList("13800000001");
        final AddListActivity addresses = (AddListActivity) TestHost.open(chooseAddress);
        final ListView rows = (ListView) addresses.findViewById(R.id.addlist_swipe);
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getChildCount() > 0;
            }
        }, 10000));
        // Picking a row is expected to finish the address screen with a result code, which the
        // next wait checks.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return addresses.isFinishing();
            }
        }, 2000));
        // The address screen was opened on its own, so its result is passed to the lottery screen
        // by hand through the shadow. It goes with the same request intent and no data, which is
        // what lets the lottery screen post the join.
        shadowOf(screen).receiveResult(chooseAddress, shadowOf(addresses).getResultCode(), null);

        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for both the dialog and the relabelled button, since neither one alone
                // proves the join finished.
                return ShadowDialog.getLatestDialog() != null && "等待开奖".equals(button(0).getText().toString());
            }
        }, 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("参与成功，请关注本次活动开奖信息！", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("SAO00003", backend.lastRoute());
    }

    @Test
    public void aDrawnOneShowsItsWinners() throws Exception {
        assertEquals("已开奖", button(1).getText().toString());
        View row = (View) button(1).getParent();
        // The position passed is the row's index among the list's current children, taken from the
        // button's parent row.
        list.performItemClick(row, list.indexOfChild(row), 0);
        final FreePurchaseResultActivity result = (FreePurchaseResultActivity) TestHost.open(TestHost.nextStarted(screen, 2000));
        final ListView winners = (ListView) result.findViewById(R.id.free_result_listview);
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return winners.getChildCount() == 2;
            }
        }, 10000));
        assertEquals("橙子", ((TextView) winners.getChildAt(0).findViewById(R.id.free_huojiang_name)).getText().toString());
        // The winners' result screen must keep its web view hidden for this lottery.
        assertEquals(View.GONE, result.findViewById(R.id.webView).getVisibility());
    }

    /** The join button of the list's n-th lottery, or null while it is not shown. */
    private Button button(int n) {
        // seen counts only rows that hold a join button. seen++ == n compares before it
        // increments, so for n = 1 the first button gives 0 == 1, which is false, and the second
        // gives 1 == 1, which is true.
        int seen = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            Button b = (Button) list.getChildAt(i).findViewById(R.id.free_button);
            if (b != null && seen++ == n) {
                return b;
            }
        }
        // Reached when fewer than n + 1 buttons are laid out, so the null lets setUp's wait keep
        // polling.
        return null;
    }
}
