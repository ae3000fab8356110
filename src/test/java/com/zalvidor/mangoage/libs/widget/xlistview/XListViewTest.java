package com.zalvidor.mangoage.libs.widget.xlistview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;

import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.MangoFanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** XListView on a list screen (the coin shop, 11 goods, 10 a page): load-more, pull-to-refresh, and no load-more after the last page. */
@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

    @Test
    public void shopLoadsPageTwoAtTheEndAndPageOneAgainWhenPulled() throws Exception {
        TestHost.start();
        TestHost.login("13800000001");
        MangoFanActivity shop = (MangoFanActivity) TestHost.open(new Intent(RuntimeEnvironment.getApplication(), MangoFanActivity.class));
        XListView list = shop.getListView();
        assertTrue(TestHost.waitFor(rows(list, 10), 5000));

        drag(list, -3000); // to the end: page 2, the last, and load-more stops
        assertTrue(TestHost.waitFor(rows(list, 11), 5000));
        assertFalse(list.isLoadingMore());
        drag(list, -3000);
        assertFalse(list.isLoadingMore());
        assertFalse(TestHost.waitFor(rows(list, 12), 1000));

        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list, 600); // pulled down past the header: page 1 replaces the rows
        assertTrue(list.isRefreshing());
        assertTrue(TestHost.waitFor(rows(list, 10), 5000));
        assertFalse(list.isRefreshing());
    }

    private static Callable<Boolean> rows(final XListView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
                return adapter != null && adapter.getWrappedAdapter().getCount() == count;
            }
        };
    }

    /** A finger drag over the list, down (dy > 0) from its top or up from its bottom. */
    private static void drag(XListView list, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = dy > 0 ? 10 : list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
