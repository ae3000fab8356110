/*
 * Covers two logout paths from SettingActivity. The first turns push off and waits until the
 * stored user's push status is 0, then checks the backend field and the switch image. It then logs
 * out and checks several results: both screens finish, LoginActivity starts, TimeCountDownService
 * is stopped and the current user is cleared to id 0 with an empty token. The screens are
 * SettingActivity and the main screen held in MainActivityNew2.activeInstance. The second test
 * sets activeInstance to null and checks that logout still finishes the screen and starts
 * LoginActivity. Because that static field carries over between tests, each test sets it before
 * opening settings.
 */
package com.zalvidor.mangoage.activity.new2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.LoginActivity;
import com.zalvidor.mangoage.service.saohuo.TimeCountDownService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.BackendServer;

/** Settings: the push switch turns push off at the backend and on the phone; logging out clears the login and leads to LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void pushOffThenLogout() throws Exception {
        final BackendServer backend = TestHost.start();
        TestHost.login("13800000001"); // push on
        // the main screen that opened settings from its personal tab (its tabs cannot be created here)
        MainActivityNew2.activeInstance = Robolectric.buildActivity(MainActivityNew2.class).get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class); // as PersonalFragment builds it
        intent.putExtra("pageId", "500");
        final SettingActivity screen = (SettingActivity) TestHost.open(intent);
        ImageView push = (ImageView) screen.findViewById(R.id.imgpush);
        // getCreatedFromResId tells which drawable resource the image view was set from, so the
        // switch state is read from its resource id.
        assertEquals(R.drawable.pushon, shadowOf(push.getDrawable()).getCreatedFromResId());

        push.performClick();
        // The push change reaches the backend asynchronously. Polling the stored user for up to 5
        // s waits until the answer is saved before the backend field and the image are checked.
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MangoApplication.getInstance().getDataManager().getUser().getPushStatus() == 0;
            }
        }, 5000));
        assertEquals("0", backend.userField("13800000001", "pushStatus"));
        assertEquals(R.drawable.pushoff, shadowOf(push.getDrawable()).getCreatedFromResId());

        screen.findViewById(R.id.set_logout_rl).performClick();
        // confirmDialog is the activity's dialog opened by the logout row, and its positive button
        // carries out the logout.
        screen.confirmDialog.findViewById(R.id.custom_dialog_positive).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(MainActivityNew2.activeInstance.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Stopped services are recorded on the application's shadow, so the countdown service's
        // stop is read from there.
        assertEquals(TimeCountDownService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertEquals(0, MangoApplication.getInstance().getCurrentUser().getId());
        assertTrue(TextUtils.isEmpty(MangoApplication.getInstance().getCurrentUser().getToken()));
    }

    @Test
    public void logoutWhenNoMainScreenWasMadeInThisProcess() throws Exception {
        TestHost.start();
        TestHost.login("13800000001");
        // settings restored in a new process: the main screen's onCreate never ran
        MainActivityNew2.activeInstance = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        intent.putExtra("pageId", "500");
        SettingActivity screen = (SettingActivity) TestHost.open(intent);

        screen.findViewById(R.id.set_logout_rl).performClick();
        screen.confirmDialog.findViewById(R.id.custom_dialog_positive).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
