/*
 * Each test starts a fresh backend, logs in the phone user and opens AddListActivity with a gift
 * extra. It then waits until the address list shows one row. The first test taps that row and
 * checks the result code and the values kept in UserSession. The second test follows the add
 * button and the edit button, which a left swipe reveals, to the web pages they start.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.BackendServer;

/** Choosing a delivery address for a gift, and the add / edit web pages of the address list. */
@RunWith(RobolectricTestRunner.class)
public class AddListActivityTest {

    private BackendServer backend;
    private AddListActivity screen;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.start();
        TestHost.login("13800000001");
        // Called for the logged-in phone before the screen opens; the list it loads is awaited
        // below with one row.
        backend.askAddressList("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddListActivity.class);
        // This value comes back later from UserSession.getGift.
        intent.putExtra("gift", "1700000000000"); // as GiftJButtonClickListener sends it
        screen = (AddListActivity) TestHost.open(intent);
        list = (ListView) screen.findViewById(R.id.addlist_swipe);
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 1;
            }
        }, 10000));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void choosingAnAddressKeepsItForTheGiftAndCloses() throws Exception {
        assertEquals("王小芒  13800000001", ((TextView) list.getChildAt(0).findViewById(R.id.addlist_name)).getText().toString());
        // Position 0 and id 0 match the only row.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        }, 2000));
        // Choosing a row returns RESULT_OK and stores the consignee, address, phone and gift in
        // UserSession.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("王小芒", UserSession.getAddConsignee());
        assertEquals("湖南省 长沙市 开福区金鹰影视文化城1号", UserSession.getAddress());
        assertEquals("13800000001", UserSession.getPhone());
        assertEquals("1700000000000", UserSession.getGift());
    }

    @Test
    public void addAndEditOpenTheAddressPage() throws Exception {
        screen.findViewById(R.id.addlist_button).performClick();
        Intent add = TestHost.nextStarted(screen, 10000);
        assertNotNull(add);
        assertEquals(WebActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getStringExtra("url").contains("did=&backUrl=Action%3A%2F%2Fback"));

        ViewGroup row = (ViewGroup) list.getChildAt(0);
        swipeLeft(row);
        // A positive scroll means the row moved left and uncovered its menu.
        assertTrue(row.getScrollX() > 0); // the edit button shows
        // The row's second child is the swipe menu, whose first item is the edit button.
        ViewGroup menu = (ViewGroup) row.getChildAt(1);
        assertEquals("编辑", ((TextView) menu.getChildAt(0)).getText().toString());
        menu.getChildAt(0).performClick();
        Intent edit = TestHost.nextStarted(screen, 10000);
        assertNotNull(edit);
        // The edit page's URL carries the row's address id, 1.
        assertTrue(edit.getStringExtra("url").contains("did=1&backUrl=Action%3A%2F%2Fback"));
    }

    /**
     * Touches go to the list in its own coordinates, halfway down the row. The finger starts 10 px
     * from the right edge, then makes ten moves of 40 px each, 10 ms apart, and lifts 400 px to
     * the left.
     */
    private void swipeLeft(View row) {
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - 400, y, 0));
    }
}
