/*
 * Opens TraeasureActivity for a logged-in user and reads its two tabs through the activity's
 * static pagerAdapter. list(tab) waits for a tab's list to reach 8 + 2 rows before a test uses it.
 * The first test checks row 1 of each tab and the screen a click on that row starts, then hands
 * the coupon tab an empty answer and expects the count to stay the same. The second test logs in
 * by openid with no phone and expects both the bind-phone screen and the empty-box text. Each test
 * starts and stops its own backend.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.zalvidor.mangoage.BlankColorShadow;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.base.BaseListFragment;
import com.zalvidor.mangoage.bean.IntegralList;
import com.zalvidor.mangoage.bean.TraeasureList;
import com.zalvidor.mangoage.fragment.IntegralFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowView;

import standin.BackendServer;

/** The treasure box a prize's cancel opens: the treasures tab, then the coupon tab, each row opens its details. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlankColorShadow.class)
public class TraeasureActivityTest {

    @Test
    public void treasuresAndCouponsOpenTheirDetails() throws Exception {
        BackendServer backend = TestHost.start();
        TestHost.login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TraeasureActivity.class);
        intent.putExtra("pageId", "232"); // as the prize dialog's cancel sends it
        TraeasureActivity box = (TraeasureActivity) TestHost.open(intent);
        // list(0) also blocks until the treasures tab has loaded.
        ListView treasures = list(0);
        assertEquals("音乐会员月卡", ((TraeasureList) treasures.getItemAtPosition(1)).getJname());
        // Clicks position 1 with a null view and id 0, which is enough to start the treasure's
        // details.
        treasures.performItemClick(null, 1, 0);
        assertEquals(GiftJDetailsActivity.class.getName(), TestHost.nextStarted(box, 1000).getComponent().getClassName());
        // tv_encyclopaedic switches the box to the coupon tab.
        box.findViewById(R.id.tv_encyclopaedic).performClick();
        ListView coupons = list(1);
        IntegralList coupon = (IntegralList) coupons.getItemAtPosition(1);
        assertEquals("音乐会员月卡", coupon.getGname());
        coupons.performItemClick(null, 1, 0);
        Intent details = TestHost.nextStarted(box, 1000);
        assertEquals(IntegralDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries the clicked row under "traeasureList"; the test matches it by
        // id.
        assertEquals(coupon.getId(), ((IntegralList) details.getSerializableExtra("traeasureList")).getId());
        ((IntegralFragment) TraeasureActivity.pagerAdapter.getItem(1)).onDataLoaded(null, false); // an empty answer
        // After the empty onDataLoaded(null, false) above, the coupon list still holds its 8 + 2
        // rows.
        assertEquals(8 + 2, coupons.getCount());
        backend.stop();
    }

    @Test
    public void aUserWithoutPhoneIsSentToBindOneOverAnEmptyBox() throws Exception {
        BackendServer backend = TestHost.start();
        TestHost.loginWeixin("wx-openid-103");
        TraeasureActivity box = (TraeasureActivity) TestHost.open(new Intent(RuntimeEnvironment.getApplication(), TraeasureActivity.class));
        assertEquals(BindPhoneUpDataActivity.class.getName(), TestHost.nextStarted(box, 1000).getComponent().getClassName());
        // Waits up to 10 s for the empty-box text in the treasures tab's view, which shows up
        // behind the bind-phone screen.
        assertTrue(TestHost.waitFor(() -> ShadowView.innerText(TraeasureActivity.pagerAdapter.getItem(0).getView()).contains("没有宝物信息！"), 10000));
        backend.stop();
    }

    /**
     * pagerAdapter is static, so this reads the tab of the box opened last; it fails if the list
     * does not reach 8 + 2 rows within 10 s.
     */
    private static ListView list(int tab) throws Exception {
        final ListView list = ((BaseListFragment) TraeasureActivity.pagerAdapter.getItem(tab)).getListView();
        assertTrue(TestHost.waitFor(() -> list.getCount() == 8 + 2, 10000));
        return list;
    }
}
