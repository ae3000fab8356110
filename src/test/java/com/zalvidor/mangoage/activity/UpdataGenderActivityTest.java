/*
 * Logs in the user whose stored gender is 1, opens UpdataGenderActivity the way the profile does,
 * taps the man row and submits. It then waits up to 5 s for the screen to finish and checks the
 * new gender both in the backend's record and in the data manager's stored user.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.BackendServer;

/** Changing the gender: the row tapped is checked, and the choice is saved at the backend and in the stored login. */
@RunWith(RobolectricTestRunner.class)
public class UpdataGenderActivityTest {

    @Test
    public void chosenGenderIsSaved() throws Exception {
        final BackendServer backend = TestHost.start();
        TestHost.login("13800000001"); // gender 1
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdataGenderActivity.class); // as OpenGenderListener builds it
        intent.putExtra("pageId", "410");
        final UpdataGenderActivity screen = (UpdataGenderActivity) TestHost.open(intent);
        // Tapping the man row shows its check mark and hides the woman row's check mark.
        screen.findViewById(R.id.updata_man_rl).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.updata_man_iv).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.updata_woman_iv).getVisibility());
        screen.findViewById(R.id.updata_gender_sumit_btn).performClick();
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        }, 5000));
        // The backend keeps the field as the string "2", while the stored user returns the int 2.
        assertEquals("2", backend.userField("13800000001", "gender"));
        assertEquals(2, MangoApplication.getInstance().getDataManager().getUser().getGender());
    }
}
