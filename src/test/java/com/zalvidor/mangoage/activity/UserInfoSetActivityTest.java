/*
 * Opens UserInfoSetActivity for the logged-in user and checks that the nickname, bound phone and
 * birthday rows show the stored values. It then opens the birthday pop-up, turns the year wheel to
 * 1992 and confirms. It waits for the backend to hold 1992-05-01, then for the stored user, and
 * finally checks the row text.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.BackendServer;

/** Editing the profile: the rows show the stored user, and a birthday picked in the pop-up reaches the backend and the stored login. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoSetActivityTest {

    @Test
    public void pickedBirthdayIsSavedAtTheBackend() throws Exception {
        final BackendServer backend = TestHost.start();
        TestHost.login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoSetActivity.class); // as PersonalFragment builds it
        intent.putExtra("pageId", "400");
        UserInfoSetActivity screen = (UserInfoSetActivity) TestHost.open(intent);
        assertEquals("芒果小王", ((TextView) screen.findViewById(R.id.data_nickname_tv)).getText().toString());
        assertEquals("13800000001", ((TextView) screen.findViewById(R.id.data_bind_tv)).getText().toString());
        // birthdayText shows the stored birthday in year-month-day form.
        assertEquals("1990-05-01", screen.birthdayText.getText().toString());

        screen.findViewById(R.id.data_date_rl).performClick();
        // Clicking the date row shows the birthdayPicker pop-up.
        assertTrue(screen.birthdayPicker.isShowing());
        // In the pop-up, child 1 holds the wheels with the year wheel first, and child 0 holds the
        // buttons with confirm second; the two lines below depend on that order.
        LinearLayout popup = (LinearLayout) screen.birthdayPicker.getContentView();
        ((NumberPicker) ((LinearLayout) popup.getChildAt(1)).getChildAt(0)).setValue(1992); // year wheel
        ((LinearLayout) popup.getChildAt(0)).getChildAt(1).performClick(); // 确定
        // Only the year changes, so month and day stay 05-01.
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1992-05-01".equals(backend.userField("13800000001", "birthday"));
            }
        }, 5000));
        // This wait's result is ignored and only gives the local save up to 2 s; the assertion
        // right after it does the check.
        TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1992-05-01".equals(MangoApplication.getInstance().getDataManager().getUser().getBirthday());
            }
        }, 2000);
        assertEquals("1992-05-01", MangoApplication.getInstance().getDataManager().getUser().getBirthday());
        assertEquals("1992-05-01", screen.birthdayText.getText().toString());
    }
}
