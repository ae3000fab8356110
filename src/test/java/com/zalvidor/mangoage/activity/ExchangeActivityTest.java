/*
 * Signs in the second test phone, whose friend already claimed code MG20160001, and redeems that
 * code through ExchangeActivity. Once the answer arrives, the refusal must show in the result view
 * in the btn_orange color and the code field must be empty. The backend balance must equal the
 * value read before the screen opened.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.BackendServer;

/** Redeeming a code (the accepted code is in BaseLoadingActivityTest): a gift's code that a friend already claimed. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeActivityTest {

    @Test
    public void usedCodeShowsTheRefusalInOrangeAndGivesNothing() throws Exception {
        BackendServer backend = TestHost.start();
        TestHost.login("13800000002");
        // Read before the screen opens, so any change the screen causes would show.
        int coins = backend.coins("13800000002");
        ExchangeActivity screen = (ExchangeActivity) TestHost.open(new Intent(RuntimeEnvironment.getApplication(), ExchangeActivity.class));
        EditText code = (EditText) screen.findViewById(R.id.exchange_et);
        final TextView result = (TextView) screen.findViewById(R.id.exchange_tv1);
        code.setText("MG20160001");
        screen.findViewById(R.id.exchange_button).performClick();
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.getText().length() > 0;
            }
        }, 10000));
        assertEquals("兑换码已使用", result.getText().toString());
        // getColor on the screen's resources yields the same int the view holds, so the two colors
        // compare as plain ints.
        assertEquals(screen.getResources().getColor(R.color.btn_orange), result.getCurrentTextColor());
        assertEquals("", code.getText().toString());
        assertEquals(coins, backend.coins("13800000002"));
        backend.stop();
    }
}
