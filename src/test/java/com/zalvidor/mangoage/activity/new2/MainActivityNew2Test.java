/*
 * Opens MainActivityNew2 through TestHost.openTabHost, after starting the backend and setting a
 * gift count of 2. It then checks tab switching, the two-step exit dialog and the reaction to an
 * ON status broadcast. TABS, TEXTS and FRAGMENTS are parallel arrays indexed by tab position 0–4.
 * assertShown uses that index to check host.currentTab, the visible fragment's class and every
 * label's colour. The tests reach straight into the activity's currentTab and unreadDot fields and
 * its selectTab method, so renaming those breaks them.
 */
package com.zalvidor.mangoage.activity.new2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.zalvidor.mangoage.BlankColorShadow;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.fragment.ShoppingSpreeFragment;
import com.zalvidor.mangoage.gift.ArrangeFragment;
import com.zalvidor.mangoage.gift.GiftFragment;
import com.zalvidor.mangoage.gift.MangoFanFragment;
import com.zalvidor.mangoage.gift.PersonalFragment;
import com.zalvidor.mangoage.service.saohuo.SaohuoBroadcastManager;
import com.zalvidor.mangoage.service.saohuo.ShoppingStatus;
import com.zalvidor.mangoage.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

/** The tab host after a login: five tabs, tab 2 first, the unread dot, the exit dialog and the show-status broadcast. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlankColorShadow.class)
public class MainActivityNew2Test {

    /**
     * One index across all three arrays names one tab: its clickable layout, its label and the
     * fragment class expected while it is shown. Keep the arrays the same length and order as the
     * screen's tabs.
     */
    private static final int[] TABS = {R.id.ll_arrange, R.id.ll_work, R.id.ll_center, R.id.ll_info, R.id.ll_about};
    private static final int[] TEXTS = {R.id.tv_arrange, R.id.tv_work, R.id.tv_center, R.id.tv_info, R.id.tv_about};
    private static final Class<?>[] FRAGMENTS = {ArrangeFragment.class, MangoFanFragment.class,
            ShoppingSpreeFragment.class, GiftFragment.class, PersonalFragment.class};

    private BackendServer backend;
    private MainActivityNew2 host;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.start();
        // The gift count is set before the host opens, which is why the unread dot is expected to
        // be visible in the first test.
        UserSession.setGiftNum(2);
        host = TestHost.openTabHost("13800000001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void tabTwoComesFirstAndEachTapShowsItsFragmentAndMarksItsTab() throws Exception {
        assertShown(2);
        assertEquals(View.VISIBLE, host.unreadDot.getVisibility());
        // Visiting 0, 1, 3 and 4 and ending on 2 checks each tab when coming from a different tab.
        // The final 2 shows that the starting tab can be shown again after being hidden.
        for (int tab : new int[] {0, 1, 3, 4, 2}) {
            host.findViewById(TABS[tab]).performClick();
            // A condition that is never true makes waitFor run its full 300 ms, used here as a
            // pause so the fragment switch settles before it is checked.
            TestHost.waitFor(() -> false, 300);
            assertShown(tab);
        }
    }

    @Test
    public void backAsksBeforeTheScreenCloses() {
        // The first back press only shows the exit dialog. The right button dismisses it without
        // finishing. A second back press, answered with the left button, finishes the activity.
        host.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出芒果扫货吗？", ((TextView) exit.findViewById(R.id.tv_content)).getText().toString());
        exit.findViewById(R.id.dialog_bt_right).performClick();
        assertFalse(exit.isShowing());
        assertFalse(host.isFinishing());
        host.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt_left).performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void aShowStartingWhileAnotherTabIsShownOffersTheDrawAndLeadsToTabTwo() throws Exception {
        // The fragment under tag "tab3" is kept so that the test can check the return to tab 2
        // reuses the same instance rather than building a new one.
        Fragment spree = host.getSupportFragmentManager().findFragmentByTag("tab3");
        host.selectTab(0);
        TestHost.waitFor(() -> false, 300);
        // The boolean preference's key is the home info's show end time turned into a string.
        // Writing true before the broadcast and reading false after it shows that handling the ON
        // status clears the flag while offering the draw.
        String show = String.valueOf(MangoApplication.getInstance().getDataManager().getHomeInfo().getEndShowTime());
        MangoApplication.getInstance().getDataManager().createBooleanPref(show).write(true);
        // The broadcast arrives while tab 0 is current, the case named by the test.
        SaohuoBroadcastManager.broadcastStatus(host, ShoppingStatus.ON);
        TestHost.waitFor(() -> false, 300);
        Dialog draw = ShadowDialog.getLatestDialog();
        assertEquals("神抢手们都等不及了。好消息，大奖来了，欢呼吧，尖叫吧！",
                ((TextView) draw.findViewById(R.id.tv_content)).getText().toString());
        assertFalse(MangoApplication.getInstance().getDataManager().createBooleanPref(show).read());
        // Pressing the draw dialog's only button must leave tab 2 shown with its earlier fragment.
        draw.findViewById(R.id.dialog_bt).performClick();
        TestHost.waitFor(() -> false, 300);
        assertShown(2);
        assertEquals(spree, host.getSupportFragmentManager().findFragmentByTag("tab3"));
    }

    /**
     * Keeps the last visible fragment found, so if several were visible only the last in list
     * order is compared. The null check skips empty slots in the manager's list. The selected
     * label must carry R.color.tab_red and every other label Color.BLACK.
     */
    private void assertShown(int tab) {
        assertEquals(tab, host.currentTab);
        Fragment shown = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                shown = f;
            }
        }
        assertEquals(FRAGMENTS[tab], shown.getClass());
        for (int i = 0; i < TEXTS.length; i++) {
            int color = ((TextView) host.findViewById(TEXTS[i])).getCurrentTextColor();
            assertEquals(i == tab ? host.getResources().getColor(R.color.tab_red) : Color.BLACK, color);
        }
    }
}
