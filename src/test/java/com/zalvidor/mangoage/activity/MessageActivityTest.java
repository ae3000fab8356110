/*
 * Opens the messages screen from the main tab host for a logged-in user and reads row titles from
 * its two list fragments, personal messages and notices. It deletes the first message through the
 * fragment's context-menu handler, then waits for the success toast and the shortened list. Next
 * it presses the menu button and requires a new ListView instance that still shows only the
 * remaining message.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertTrue;

import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalvidor.mangoage.BlankColorShadow;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;
import com.zalvidor.mangoage.fragment.MessageListFragment;
import com.zalvidor.mangoage.fragment.MessageListFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import standin.BackendServer;

/** Messages and notices from the backend; a deleted message is gone after the menu button reloads the tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlankColorShadow.class)
public class MessageActivityTest {

    /**
     * Row texts come back as titles each followed by a bar, so this is the whole text of a list
     * holding just this message.
     */
    private static final String CUP = "恭喜您在周末扫货节中获得芒果定制保温杯|";

    @Test
    public void showsMessagesAndNoticesAndDeletesAMessage() throws Exception {
        BackendServer backend = TestHost.start();
        MainActivityNew2 host = TestHost.openTabHost("13800000001");
        MessageActivity screen = (MessageActivity) TestHost.openFromTab(host, R.id.ll_about, R.id.msg_layout);
        MessageListFragment2 messages = TestHost.fragment(screen, MessageListFragment2.class);
        ListView list = messages.getListView();
        ListView notices = TestHost.fragment(screen, MessageListFragment.class).getListView();
        assertTrue(TestHost.waitFor(() -> ("您的零食大礼包即将过期，请尽快使用|" + CUP).equals(TestHost.rowTexts(list, R.id.syste_name_textview)), 10000));
        assertTrue(TestHost.waitFor(() -> "芒果粉商城上新啦|周末扫货节今晚八点开始，记得准时收看|".equals(TestHost.rowTexts(notices, R.id.syste_name_textview)), 10000));
        // Menu item id 1 goes straight to onContextItemSelected. The overridden menu info gives
        // the position just past the header views, so the first message is the one deleted.
        messages.onContextItemSelected(new RoboMenuItem(1) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, list.getHeaderViewsCount(), 0);
            }
        });
        assertTrue(TestHost.toastShown("删除成功", 10000));
        assertTrue(TestHost.waitFor(() -> CUP.equals(TestHost.rowTexts(list, R.id.syste_name_textview)), 1000));
        screen.findViewById(R.id.ib_menu_btn).performClick();
        // Requiring a different list instance proves the tabs were rebuilt, not only that the
        // earlier list still shows the trimmed rows.
        assertTrue(TestHost.waitFor(() -> messages.getListView() != list
                && CUP.equals(TestHost.rowTexts(messages.getListView(), R.id.syste_name_textview)), 10000));
        backend.stop();
    }
}
