package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import standin.BackendServer;

/** BaseLoadingActivity's request cycle and its signed-out rule, through the redeem-code screen (ExchangeActivity). */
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
        MainActivityNew2.activeInstance = null;
        backend.stop();
    }

    @Test
    public void requestForTagSendsItsParamsAndShowsTheAnswer() throws Exception {
        int coins = backend.coins(PHONE);
        redeem("MANGO100");
        final TextView result = (TextView) screen.findViewById(R.id.exchange_tv1);
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.getText().length() > 0;
            }
        }, 10000));
        assertEquals(coins + 100, backend.coins(PHONE));
        assertEquals("", ((EditText) screen.findViewById(R.id.exchange_et)).getText().toString());
    }

    @Test
    public void expiredLoginIsClearedAndTheDialogLeadsToLogin() throws Exception {
        // the tab host lies under every screen; its tabs can't open here (BaseFragment's blank colour)
        MainActivityNew2.activeInstance = Robolectric.buildActivity(MainActivityNew2.class).get();
        backend.expireSession(PHONE);
        redeem("MANGO100");
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        }, 10000));
        assertEquals(0, MangoApplication.getInstance().getCurrentUser().getId());
        assertEquals("", MangoApplication.getInstance().getDataManager().userToken.read());

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Button) dialog.findViewById(R.id.dialog_bt)).performClick();
        Intent next = TestHost.nextStarted(screen, 2000);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    private void redeem(String code) {
        ((EditText) screen.findViewById(R.id.exchange_et)).setText(code);
        screen.findViewById(R.id.exchange_button).performClick();
    }
}
