/*
 * setUp opens the recovery screen with pageId 120, waits for its captcha key and fills in the
 * captcha text BackendServer issued for it. Each test asks for an SMS code through isRegis, then
 * uses reset to open ResetPasswordActivity, type the password twice and press confirm. A matching
 * pair with the right SMS code makes the backend issue a new token, stores it as the signed-in
 * user's token and starts the tab host. Mismatched passwords are stopped on the device, and a
 * wrong SMS code is refused by the backend.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.BackendServer;

/**
 * Password recovery: captcha, registered phone, SMS code, then the new password twice on ResetPasswordActivity.
 * The buttons' phone check rests on a blanked pattern that no number passes, so the tests call the step the
 * send button calls and build ResetPasswordActivity's intent as the next button does.
 */
@RunWith(RobolectricTestRunner.class)
public class FetchPasswordActivityTest {

    private BackendServer backend;
    private FetchPasswordActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FetchPasswordActivity.class).putExtra("pageId", "120");
        screen = (FetchPasswordActivity) TestHost.open(intent);
        TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.encryptedcode != null;
            }
        }, 5000);
        screen.etVCode.setText(backend.captchaCode(screen.encryptedcode));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds the intent with the four extras ResetPasswordActivity reads: phone, SMS code, captcha
     * key and captcha text. The captcha values come from the live screen, so they match what the
     * backend issued. The phone is always the first test number.
     */
    private ResetPasswordActivity reset(String code, String password, String again) throws Exception {
        Intent intent = new Intent(screen, ResetPasswordActivity.class).putExtra("phone", "13800000001")
                .putExtra("code", code).putExtra("encryptedcode", screen.encryptedcode)
                .putExtra("imgcode", screen.etVCode.getText().toString());
        ResetPasswordActivity resetScreen = (ResetPasswordActivity) TestHost.open(intent);
        resetScreen.newPasswordEditText.setText(password);
        resetScreen.confirmPasswordEditText.setText(again);
        // btn2 is the confirm button; the caller checks the result on the returned screen.
        resetScreen.findViewById(R.id.btn2).performClick();
        return resetScreen;
    }

    @Test
    public void aRegisteredPhoneGetsAnSmsCodeAndTheNewPasswordLogsIn() throws Exception {
        // Token before the reset, kept to show that the reset issues a new one.
        String oldToken = backend.token("13800000001");
        screen.etphone.setText("13800000001");
        screen.isRegis();
        assertTrue(TestHost.toastShown("短信验证码已发送", 5000));

        // This is the code the backend actually stored for the phone, so the reset must succeed.
        ResetPasswordActivity resetScreen = reset(backend.smsCode("13800000001"), "654321", "654321");
        assertEquals(MainActivityNew2.class.getName(), TestHost.nextStarted(resetScreen, 5000).getComponent().getClassName());
        assertNotEquals(oldToken, backend.token("13800000001"));
        // The app keeps the new token in its data manager, so the user stays signed in.
        assertEquals(backend.token("13800000001"), MangoApplication.getInstance().getDataManager().getUser().getToken());
    }

    @Test
    public void anUnknownPhoneDifferentPasswordsAndAWrongSmsCodeAreRefused() throws Exception {
        // A number that has no account.
        screen.etphone.setText("13900000000");
        screen.isRegis();
        TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "手机号未注册".equals(screen.txt2.getText().toString());
            }
        }, 5000);
        assertEquals("手机号未注册", screen.txt2.getText().toString());

        reset("1234", "654321", "654322");
        // No wait is needed: the mismatch is caught on the device before any request, so the toast
        // is already up.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // Matching passwords with the made-up code 1234 reach the backend, which refuses them.
        reset("1234", "654321", "654321");
        assertTrue(TestHost.toastShown("短信验证码错误", 5000));
    }
}
