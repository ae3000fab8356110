/*
 * Walks the show-reservation screen end to end in one test. It checks the title and waits for the
 * adapter to hold the backend's three shows plus a header and a footer. Reserving the upcoming
 * show must flip its button, store the show through LocalDataManager and schedule an alarm that
 * starts SubscribeService with the show. A second tap must restore the button and clear the alarm.
 * The footer must open the brand-cards screen, and rows rebuilt from recycled views are checked
 * last. BlankColorShadow is installed for the whole class.
 */
package com.zalvidor.mangoage.activity.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvidor.mangoage.BlankColorShadow;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.new2.BrandInteractiveActicity2;
import com.zalvidor.mangoage.app.LocalDataManager;
import com.zalvidor.mangoage.bean.SubscribeInfo;
import com.zalvidor.mangoage.service.SubscribeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import standin.BackendServer;

/** The show schedule from the discovery pages: the backend's shows, a reservation (alarm and provider row) and the brand-cards footer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlankColorShadow.class)
public class DiscoverSubscribeActivityTest {

    @Test
    public void scheduleListsTheShowsAndReservingOneSetsTheReminder() throws Exception {
        BackendServer backend = TestHost.start();
        TestHost.login("13800000001");
        DiscoverSubscribeActivity screen = (DiscoverSubscribeActivity) TestHost.open(
                new Intent(RuntimeEnvironment.getApplication(), DiscoverSubscribeActivity.class));
        assertEquals("节目预约", ((TextView) screen.findViewById(R.id.tv_load_course)).getText().toString());
        final ListView list = (ListView) screen.findViewById(R.id.listview);
        assertTrue(TestHost.waitFor(() -> list.getAdapter().getCount() == 5, 5000)); // 3 shows inside the list's header and footer
        // Both rows are built straight from the adapter with no convertView. Position 0 is the
        // header, so positions 1 and 2 are the first two shows.
        View onAir = list.getAdapter().getView(1, null, list);
        View tomorrow = list.getAdapter().getView(2, null, list);
        assertEquals("周末扫货节", ((TextView) onAir.findViewById(R.id.reserve_ad)).getText().toString());
        assertEquals("正在播出", ((TextView) onAir.findViewById(R.id.reserve_button)).getText().toString());
        assertEquals("夜宵狂欢", ((TextView) tomorrow.findViewById(R.id.reserve_ad)).getText().toString());
        Button reserve = (Button) tomorrow.findViewById(R.id.reserve_button);
        assertEquals("预约", reserve.getText().toString());

        reserve.performClick();
        assertEquals("已预约", reserve.getText().toString());
        // querySubscribes(1) returns the reserved entries; the first must be the show with id 2,
        // the one behind tomorrow's row.
        List<SubscribeInfo> reserved = LocalDataManager.getInstance(screen).querySubscribes(1);
        assertEquals(2, reserved.get(0).getId());
        // The alarm is read back through Robolectric's shadow, and the saved intent of its
        // PendingIntent tells which component it will start.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) screen.getSystemService(AlarmManager.class));
        Intent reminder = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(SubscribeService.class.getName(), reminder.getComponent().getClassName());
        assertEquals(2, ((SubscribeInfo) reminder.getSerializableExtra("data")).getId());

        reserve.performClick();
        assertEquals("预约", reserve.getText().toString());
        assertNull(alarms.getNextScheduledAlarm());
        // After cancelling, the show is still returned, now by querySubscribes(0), so cancelling
        // keeps its stored row.
        assertEquals(2, LocalDataManager.getInstance(screen).querySubscribes(0).get(0).getId());

        screen.findViewById(R.id.shopping_off_rl).performClick();
        Intent cards = TestHost.nextStarted(screen, 1000);
        assertEquals(BrandInteractiveActicity2.class.getName(), cards.getComponent().getClassName());
        // The footer hands pageId 210 to the brand-cards screen.
        assertEquals("210", cards.getStringExtra("pageId"));

        // recycled rows: the show on air in the row that held tomorrow's button, then a show with no link
        View recycled = list.getAdapter().getView(1, tomorrow, list);
        // Tapping the on-air show's button in a row recycled from tomorrow's must schedule
        // nothing, so the old binding must not carry over.
        recycled.findViewById(R.id.reserve_button).performClick();
        assertNull(alarms.getNextScheduledAlarm());
        ((SubscribeInfo) list.getAdapter().getItem(3)).setLink("");
        // The link of the item at position 3 is emptied in place before getView rebinds the
        // recycled row, and the link label must then be hidden.
        assertEquals(View.GONE, list.getAdapter().getView(3, recycled, list).findViewById(R.id.shopping_off_d_tv_link).getVisibility());
        // There is no @After in this class, so the backend is stopped here.
        backend.stop();
    }
}
