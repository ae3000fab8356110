package com.zalvidor.mangoage.service.saohuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.bean.HomeInfo;
import com.zalvidor.mangoage.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The show's phase timer: it fetches the show (SAO00004), stores the phase and broadcasts it; the
 * phase follows the show's preheat and show times.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeCountDownServiceTest {

    private static ShoppingStatus lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("action_intent_saohuo", last.getAction());
        return (ShoppingStatus) last.getSerializableExtra("shoppingStatus");
    }

    @Test
    public void runningShowIsOn() throws Exception {
        TestHost.start();
        TestHost.login("13800000001");
        SaohuoBroadcastManager.refreshHomeInfo(RuntimeEnvironment.getApplication()); // as the screens start it
        TestHost.runStartedServices();
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MangoApplication.getInstance().getDataManager().shoppingStatus.read() == ShoppingStatus.ON;
            }
        }, 8000));
        assertEquals(ShoppingStatus.ON, lastBroadcast());
        assertEquals(3001, MangoApplication.getInstance().getDataManager().getHomeInfo().getPromid());
    }

    /** A show whose times lie the given seconds from now. */
    private static ShoppingStatus phaseAt(long preBegin, long preEnd, long showBegin, long showEnd, boolean stop) {
        long now = CommonUtils.toServerTime(System.currentTimeMillis()) / 1000;
        HomeInfo show = new HomeInfo();
        show.setCurStatus(1);
        show.setBeginPreheatTime(now + preBegin);
        show.setEndPreheatTime(now + preEnd);
        show.setBeginShowTime(now + showBegin);
        show.setEndShowTime(now + showEnd);
        TimeCountDownService service = Robolectric.buildService(TimeCountDownService.class).create().get();
        service.applyHomeInfo(show);
        ShoppingStatus stored = MangoApplication.getInstance().getDataManager().shoppingStatus.read();
        assertEquals(stored, lastBroadcast());
        if (stop) {
            service.onDestroy();
        }
        return stored;
    }

    @Test
    public void phaseFollowsTheShowTimes() {
        assertEquals(ShoppingStatus.OFF, phaseAt(600, 1200, 1200, 4800, true)); // preheat not begun
        assertEquals(ShoppingStatus.PRE, phaseAt(-60, 600, 600, 4200, true)); // preheat
        assertEquals(ShoppingStatus.CLOSE, phaseAt(-1200, -120, 60, 3600, true)); // preheat over, show not begun
        assertEquals(ShoppingStatus.VCR, phaseAt(-1200, -60, -2, 3600, true)); // first five seconds of the show: the opening video
        assertEquals(ShoppingStatus.ON, phaseAt(-1200, -60, -10, 3600, true)); // the show
        assertEquals(ShoppingStatus.OFF, phaseAt(-7200, -3700, -3600, -60, true)); // the show is over
    }

    @Test
    public void openingVideoTurnsIntoTheShowAfterFiveSeconds() throws Exception {
        assertEquals(ShoppingStatus.VCR, phaseAt(-1200, -60, 0, 3600, false));
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lastBroadcast() == ShoppingStatus.ON; // the countdown to the video's end re-reads the show
            }
        }, 8000));
    }
}
