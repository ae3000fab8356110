/*
 * Runs the pre-show quiz against the backend. It logs in, loads the home info and writes the
 * warm-up show state, then opens PrizeGuessActivity and waits for its answer buttons. Clicking the
 * first answer saves it. The test then polls for the results intent and checks the coins credited,
 * the score and the count for that answer. Last, it opens GuessActivity from that intent and
 * checks that destroying it leaves the handler's repeating message off the queue.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.service.saohuo.ShoppingStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import standin.BackendServer;

/** The pre-show quiz: the question's four answers, an answer saved (right: the score in coins), then the results screen. */
@RunWith(RobolectricTestRunner.class)
public class PrizeGuessActivityTest {

    @Test
    public void answerIsSavedAndTheResultsFollow() throws Exception {
        final BackendServer backend = TestHost.start();
        TestHost.login("13800000001"); // 500 coins
        TestHost.fetchHomeInfo();
        MangoApplication.getInstance().getDataManager().shoppingStatus.write(ShoppingStatus.PRE); // the warm-up, as the show timer stores it
        final PrizeGuessActivity screen = (PrizeGuessActivity) TestHost.open(
                new Intent(RuntimeEnvironment.getApplication(), PrizeGuessActivity.class));
        final Button first = (Button) screen.findViewById(R.id.guess_first);
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return first.getVisibility() == View.VISIBLE;
            }
        }, 5000));
        assertEquals("保温杯", first.getText().toString());
        assertEquals("帆布包", ((Button) screen.findViewById(R.id.guess_forth)).getText().toString());

        first.performClick();
        // A one-element array lets the anonymous Callable pass out the intent it found, since
        // captured locals must be final.
        final Intent[] results = new Intent[1];
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity consumes the intent, so it is kept on the first non-null
                // read.
                results[0] = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
                return results[0] != null;
            }
        }, 5000));
        // 500 coins before plus the score of 10 for this answer makes 510.
        assertEquals(510, backend.coins("13800000001"));
        assertTrue(screen.isFinishing());
        assertEquals(GuessActivity.class.getName(), results[0].getComponent().getClassName());
        assertEquals(10, results[0].getIntExtra("score", 0));
        // The result list holds one count per answer, index 0 being the first answer, the one
        // clicked.
        ArrayList<Integer> counts = results[0].getIntegerArrayListExtra("result");
        assertEquals(Integer.valueOf(13), counts.get(0)); // 12 before, and this answer

        GuessActivity guess = (GuessActivity) TestHost.open(results[0]);
        assertEquals(View.VISIBLE, guess.row4.getVisibility());
        assertTrue(guess.bottomText.getText().toString().contains("挑战成功者可获得10芒果币"));

        // once the results screen is gone, its bars stop blinking after the blink that was under way
        Thread.sleep(600);
        // Destroying through instrumentation runs onDestroy while a blink message may still be
        // pending on the handler.
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(guess);
        Thread.sleep(1000);
        // Draining the main looper runs any message already queued, so a blink that reposted
        // itself would still be queued for the check below.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1000);
        // No message with what 0x112 is left queued on the results screen's handler.
        assertFalse(guess.handler.hasMessages(0x112));
    }
}
