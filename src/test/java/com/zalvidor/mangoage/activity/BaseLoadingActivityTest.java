/*
 * Exercises the request cycle shared by loading screens, through the redeem-code screen. setUp
 * starts the backend, signs a phone in and opens ExchangeActivity; tearDown stops the backend. The
 * test drives the form and waits for the screen's result view to fill. The balance is read from
 * the backend before and after, so the check is on the change rather than on a fixed amount.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.BackendServer;

/** BaseLoadingActivity's request cycle through the redeem-code screen (ExchangeActivity); its signed-out rule is in SessionExpiredTest. */
@RunWith(RobolectricTestRunner.class)
public class BaseLoadingActivityTest {

    private static final String PHONE = "13800000001";

    private BackendServer backend;
    private ExchangeActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.start();
        TestHost.login(PHONE);
        screen = (ExchangeActivity) TestHost.open(new Intent(RuntimeEnvironment.getApplication(), ExchangeActivity.class));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void requestForTagSendsItsParamsAndShowsTheAnswer() throws Exception {
        // Baseline balance; redeeming MANGO100 must raise it by exactly 100.
        int coins = backend.coins(PHONE);
        redeem("MANGO100");
        final TextView result = (TextView) screen.findViewById(R.id.exchange_tv1);
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Any text at all in the result view means the answer has been handled.
                return result.getText().length() > 0;
            }
        }, 10000));
        assertEquals(coins + 100, backend.coins(PHONE));
        // The code field is emptied once the answer arrives.
        assertEquals("", ((EditText) screen.findViewById(R.id.exchange_et)).getText().toString());
    }

    /**
     * Fills the code field and then taps redeem, the same two steps a user takes; the screen reads
     * the field on click, so setText must come first.
     */
    private void redeem(String code) {
        ((EditText) screen.findViewById(R.id.exchange_et)).setText(code);
        screen.findViewById(R.id.exchange_button).performClick();
    }
}
