/*
 * Puts the main tab activity into the pre-show shopping state against a local BackendServer and
 * steps its start phase until the idle frame animation throws an ArrayIndexOutOfBoundsException.
 * It then finishes the lifecycle and waits for the quiz to replace the limit layout. Finally it
 * answers with option 1 and checks both the result text and the backend's balance. The looper loop
 * must hit that exception within its 100 rounds, since every later step depends on the stop having
 * been recorded.
 */
package com.zalvidor.mangoage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.zalvidor.mangoage.BlankColorShadow;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;
import com.zalvidor.mangoage.service.saohuo.ShoppingStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.BackendServer;

/**
 * Tab 2 in the pre-show: its idle animation throws on the blanked frames (a device stops there); past that,
 * the quiz opens two seconds on with the backend's question, and the right answer wins the score in coins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlankColorShadow.class)
public class ShoppingPreFragmentTest {

    @Test
    public void idleAnimationStopsAtTheBlankFramesThenTheQuizAsksAndPays() throws Exception {
        BackendServer backend = TestHost.start();
        TestHost.login("13800000001"); // 500 coins
        TestHost.fetchHomeInfo();
        // The status is written before buildActivity, so it is already set when create() builds
        // the tabs.
        MangoApplication.getInstance().getDataManager().shoppingStatus.write(ShoppingStatus.PRE);
        ActivityController<MainActivityNew2> tabs = Robolectric.buildActivity(MainActivityNew2.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivityNew2.class)).create();
        Throwable stop = null;
        for (int i = 0; i < 100 && stop == null; i++) {
            try {
                if (i == 0) {
                    tabs.start();
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            } catch (ArrayIndexOutOfBoundsException e) {
                stop = e;
            }
        }
        // Frame 2 of the caught exception's stack must belong to PreLoadRunnable, which pins the
        // throw to that runnable's animation setup rather than to any other out-of-range access.
        assertEquals(PreLoadRunnable.class.getName(), stop.getStackTrace()[2].getClassName()); // new FrameAnimation(createIdle)
        // Resumes the lifecycle from the point start() reached, without building the activity
        // again.
        tabs.postCreate(null).resume().visible();
        // The pre-show view is the first child fragment of the fragment tagged "tab3".
        Fragment spree = tabs.get().getSupportFragmentManager().findFragmentByTag("tab3");
        final View pre = spree.getChildFragmentManager().getFragments().get(0).getView();
        assertEquals(View.VISIBLE, pre.findViewById(R.id.limit_top_layout).getVisibility());

        // The 5000 ms wait covers the quiz's delayed opening. The lambda checks for null first
        // because the option view may not exist yet.
        assertTrue(TestHost.waitFor(() -> pre.findViewById(R.id.prize_option1) != null
                && pre.findViewById(R.id.prize_option1).getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, pre.findViewById(R.id.limit_top_layout).getVisibility());
        assertEquals("今晚扫货节的第一件奖品是什么？", ((TextView) pre.findViewById(R.id.prize_question)).getText().toString());
        assertEquals("保温杯", ((TextView) pre.findViewById(R.id.prize_option1)).getText().toString());
        assertEquals("帆布包", ((TextView) pre.findViewById(R.id.prize_option4)).getText().toString());
        // Option 1 is the accepted answer. The balance rises from 500 to 510, matching the 10
        // coins in the result text.
        pre.findViewById(R.id.prize_option1).performClick();
        final TextView result = (TextView) pre.findViewById(R.id.prize_result);
        assertTrue(TestHost.waitFor(() -> result.getVisibility() == View.VISIBLE, 5000));
        assertEquals("恭喜您获得10芒果币", result.getText().toString());
        assertEquals(510, backend.coins("13800000001"));
        backend.stop();
    }
}
