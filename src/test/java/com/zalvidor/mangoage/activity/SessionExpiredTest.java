package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

/**
 * A request answered 10003 (login expired) or 10002 (logged in elsewhere) clears the stored login, and the
 * dialog's button leads back to LoginActivity. Seen on the redeem-code screen, opened from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiredTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.start();
        TestHost.login("13800000001");
        // the main screen the redeem screen is opened from (the dialog's button closes it); not created here,
        // as its tab fragments stop on a blanked colour under the test
        MainActivityNew2.activeInstance = Robolectric.buildActivity(MainActivityNew2.class).get();
    }

    @After
    public void tearDown() {
        MainActivityNew2.activeInstance = null;
        backend.stop();
    }

    /** Redeems a code on ExchangeActivity and returns the dialog the answer brings up. */
    private Dialog redeem(final Activity screen) throws Exception {
        ((TextView) screen.findViewById(R.id.exchange_et)).setText("CODE1234");
        screen.findViewById(R.id.exchange_button).performClick();
        TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        }, 5000);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void anExpiredLoginIsClearedAndTheDialogLeadsToLogin() throws Exception {
        Activity screen = TestHost.open(new Intent(RuntimeEnvironment.getApplication(), ExchangeActivity.class));
        backend.expireSession("13800000001");
        Dialog dialog = redeem(screen);

        assertEquals(screen.getString(R.string.Dialog_content_failure), ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(0, MangoApplication.getInstance().getDataManager().getUser().getId());
        dialog.findViewById(R.id.dialog_bt).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aLoginElsewhereSaysSo() throws Exception {
        String token = MangoApplication.getInstance().getDataManager().getUser().getToken();
        TestHost.login("13800000001");
        MangoApplication.getInstance().getDataManager().userToken.write(token);

        Activity screen = TestHost.open(new Intent(RuntimeEnvironment.getApplication(), ExchangeActivity.class));
        Dialog dialog = redeem(screen);
        assertEquals(screen.getString(R.string.Dialog_content_offline), ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
    }
}
