/*
 * Tests phone-and-password login on MobileLoginActivity against a fresh backend for each test.
 * setUp waits until the screen holds an encrypted captcha, because the captcha test asks the
 * backend for the answer matching encryptedCode. One test logs in a registered phone and checks
 * the stored id and token. The other walks the refusals in order: unknown phone, wrong captcha,
 * empty captcha, and finally the right captcha, which lets the user in.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;
import com.zalvidor.mangoage.bean.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.BackendServer;

/**
 * Phone + password login. The button's phone check rests on a blanked pattern that no number passes, so the
 * tests call login(), which the button calls once its checks pass.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileLoginActivityTest {

    private BackendServer backend;
    private MobileLoginActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.start();
        screen = (MobileLoginActivity) TestHost.open(new Intent(RuntimeEnvironment.getApplication(), MobileLoginActivity.class));
        TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.encryptedCode != null;
            }
        }, 5000);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aRegisteredPhoneLogsInStoresTheUserAndOpensTheMainScreen() throws Exception {
        screen.login("13800000001", "123456");

        Intent next = TestHost.nextStarted(screen, 5000);
        assertEquals(MainActivityNew2.class.getName(), next.getComponent().getClassName());
        User stored = MangoApplication.getInstance().getDataManager().getUser();
        // 101 is the id of the backend's record for 13800000001, and the stored token must be the
        // one the backend issued for that phone.
        assertEquals(101, stored.getId());
        assertEquals(backend.token("13800000001"), stored.getToken());
    }

    @Test
    public void afterARefusalTheServerAsksForTheCaptchaWhichThenLetsTheUserIn() throws Exception {
        // the password key of this request is blanked, so the server cannot check it; phone and captcha it can
        screen.login("13900000000", "123456");
        // After this refusal the screen requires the captcha for later attempts.
        assertTrue(TestHost.toastShown("该手机号未注册", 5000));
        screen.imgCodeEdit.setText("XXXX");
        screen.login("13800000002", "abcdef");
        assertTrue(TestHost.toastShown("图片验证码错误", 5000));

        screen.imgCodeEdit.setText("");
        screen.login("13800000002", "abcdef");
        assertTrue(TestHost.toastShown("请输入图片验证码", 5000));
        // The empty-captcha refusal leaves the captcha row visible and imgCodeOptional false, so
        // the captcha is now required.
        assertEquals(View.VISIBLE, screen.imageLayout.getVisibility());
        assertFalse(screen.imgCodeOptional);
        // No intent was consumed earlier in this test, so null here means none of the refused
        // attempts started a screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The backend gives the answer that matches the screen's encryptedCode, so this attempt
        // carries the right captcha.
        screen.imgCodeEdit.setText(backend.captchaCode(screen.encryptedCode));
        screen.login("13800000002", "abcdef");
        assertEquals(MainActivityNew2.class.getName(), TestHost.nextStarted(screen, 5000).getComponent().getClassName());
    }
}
