/*
 * Four tests on the gift box tab, each starting the backend and opening the tab host first.
 * unusedList is the shared entry: it clicks the tab, finds page 0 of GiftFragment's pager, and
 * waits until its list holds five gifts plus two entries that are not gifts. The tests work on the
 * entry at getCount() - 2 and build its view through the adapter. On that view, button 2 starts
 * sharing and button 1 starts address choice. The failure test stops the backend between building
 * the row and clicking, so only the give request meets the network error.
 */
package com.zalvidor.mangoage.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvidor.mangoage.BlankColorShadow;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.AddListActivity;
import com.zalvidor.mangoage.activity.BindPhoneUpDataActivity;
import com.zalvidor.mangoage.activity.GiftJDetailsActivity;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;
import com.zalvidor.mangoage.bean.ShareGoods;
import com.zalvidor.mangoage.bean.TraeasureList;
import com.zalvidor.mangoage.libs.share.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import standin.BackendServer;

/** Tab 3, the gift box: the unused gifts from the backend; a row opens its details, give and use from the list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlankColorShadow.class)
public class GiftFragmentTest {

    @Test
    public void unusedGiftsShowAndOneIsGiven() throws Exception {
        BackendServer backend = TestHost.start();
        MainActivityNew2 host = TestHost.openTabHost("13800000001");
        ListView list = unusedList(host);
        // With 7 entries, cup is 7 - 2 = 5.
        int cup = list.getCount() - 2; // oldest of the five, above the footer
        assertEquals("芒果定制保温杯", ((TraeasureList) list.getItemAtPosition(cup)).getJname());
        list.performItemClick(null, cup, 0);
        Intent details = TestHost.nextStarted(host, 1000);
        assertEquals(GiftJDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("434", details.getStringExtra("pageId"));
        // The row view comes straight from the adapter, so its buttons can be clicked no matter
        // which rows the list has laid out.
        View row = list.getAdapter().getView(cup, null, list);
        assertEquals("芒果定制保温杯", ((TextView) row.findViewById(R.id.traeasure_item_name)).getText().toString());
        row.findViewById(R.id.traeasure_item_button_2).performClick();
        Intent share = TestHost.nextStarted(host, 10000);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        ShareGoods goods = (ShareGoods) share.getSerializableExtra("shareGoods");
        assertEquals("芒果定制保温杯", goods.getGoodName());
        // Only the "MG" prefix of the goods code is fixed; the rest is not checked.
        assertTrue(goods.getGoodsCode().startsWith("MG"));
        backend.stop();
    }

    @Test
    public void aGiftGivenWhileTheNetworkFailsClosesItsWaitingDialog() throws Exception {
        BackendServer backend = TestHost.start();
        MainActivityNew2 host = TestHost.openTabHost("13800000001");
        ListView list = unusedList(host);
        View row = list.getAdapter().getView(list.getCount() - 2, null, list);
        // By now the list has loaded, so the click below is the first request to meet the stopped
        // backend.
        backend.stop();
        row.findViewById(R.id.traeasure_item_button_2).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TestHost.toastShown("网络异常，请检查网络", 10000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void usingAGiftSendsItWithTheChosenAddress() throws Exception {
        BackendServer backend = TestHost.start();
        MainActivityNew2 host = TestHost.openTabHost("13800000001");
        backend.askAddressList("13800000001");
        ListView list = unusedList(host);
        list.getAdapter().getView(list.getCount() - 2, null, list).findViewById(R.id.traeasure_item_button_1).performClick();
        Intent use = TestHost.nextStarted(host, 1000);
        assertEquals(AddListActivity.class.getName(), use.getComponent().getClassName());
        final ListView addresses = (ListView) TestHost.open(use).findViewById(R.id.addlist_swipe);
        // The address screen is opened from the captured intent and must list exactly one address
        // before its first row is chosen.
        assertTrue(TestHost.waitFor(() -> addresses.getChildCount() == 1, 10000));
        addresses.performItemClick(addresses.getChildAt(0), 0, 0);
        // The host is paused and resumed, and the looper is idled, before the confirm dialog is
        // used. The right button clicked next belongs to the latest dialog after that resume.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(host);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(host);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt_right).performClick();
        assertTrue(TestHost.toastShown("兑换成功", 10000));
        backend.stop();
    }

    @Test
    public void aUserWithoutPhoneIsSentToBindOne() throws Exception {
        BackendServer backend = TestHost.start();
        MainActivityNew2 host = TestHost.openTabHost("13800000001");
        // The login switches to another account while the host stays open. The same tab click then
        // starts BindPhoneUpDataActivity instead of showing the gift box.
        TestHost.loginWeixin("wx-openid-103");
        host.findViewById(R.id.ll_info).performClick();
        assertEquals(BindPhoneUpDataActivity.class.getName(), TestHost.nextStarted(host, 1000).getComponent().getClassName());
        backend.stop();
    }

    private static ListView unusedList(MainActivityNew2 host) throws Exception {
        host.findViewById(R.id.ll_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GiftFragment box = (GiftFragment) host.getSupportFragmentManager().findFragmentById(R.id.layout_contain);
        // "android:switcher:<pager id>:0" is the tag that FragmentPagerAdapter gives the fragment
        // of page 0.
        final ListView list = ((GiftListFragment) box.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":0")).getListView();
        // Five gifts plus the two entries that are not gifts; with any other count the wait fails
        // after 10 s.
        assertTrue(TestHost.waitFor(() -> list.getCount() == 5 + 2, 10000));
        return list;
    }
}
