/*
 * Opens UpdataNicknameActivity for a logged-in user whose nickname is 芒果小王. The first test enters
 * a name with a space inside it, submits, waits up to 5 s for the screen to finish, and checks
 * that the backend, the stored user and the toast agree. The second test submits blanks, gives any
 * request half a second, and checks that a toast refuses the name, that the screen stays open, and
 * that the backend value is unchanged.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.BackendServer;

/** Changing the nickname: a new one is saved at the backend and in the stored login; an empty one is refused before any request. */
@RunWith(RobolectricTestRunner.class)
public class UpdataNicknameActivityTest {

    /**
     * Each call builds the intent with pageId 410 and opens a new screen.
     */
    private UpdataNicknameActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdataNicknameActivity.class); // as OpenNicknameListener builds it
        intent.putExtra("pageId", "410");
        return (UpdataNicknameActivity) TestHost.open(intent);
    }

    @Test
    public void newNicknameIsSaved() throws Exception {
        final BackendServer backend = TestHost.start();
        TestHost.login("13800000001");
        final UpdataNicknameActivity screen = open();
        // The input starts filled with the stored user's nickname.
        assertEquals("芒果小王", screen.nicknameInput.getText().toString());
        // The space in the middle is kept exactly as typed by the backend and the stored user.
        screen.nicknameInput.setText("芒果 大王");
        screen.findViewById(R.id.updata_nickname_sumit_btn).performClick();
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        }, 5000));
        assertEquals("芒果 大王", backend.userField("13800000001", "nickname"));
        assertEquals("芒果 大王", MangoApplication.getInstance().getDataManager().getUser().getNickname());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyNicknameIsRefusedWithoutARequest() throws Exception {
        BackendServer backend = TestHost.start();
        TestHost.login("13800000001");
        Activity screen = open();
        ((UpdataNicknameActivity) screen).nicknameInput.setText("   ");
        // The input now holds only spaces, so the click has to refuse it before posting.
        screen.findViewById(R.id.updata_nickname_sumit_btn).performClick();
        // A never-true condition simply runs 500 ms of pending work, long enough for a request,
        // had one been sent, to reach the backend.
        TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return false;
            }
        }, 500);
        assertEquals("昵称长度为1-20位", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The backend still has the old nickname, which shows no update request got through.
        assertEquals("芒果小王", backend.userField("13800000001", "nickname"));
    }
}
