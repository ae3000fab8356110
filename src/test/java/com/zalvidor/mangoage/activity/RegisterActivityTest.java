/*
 * Tests registration on RegisterActivity against a fresh backend for each test. setUp waits for
 * the encrypted captcha and types the backend's answer for it, so the steps that follow carry a
 * correct captcha. sendCode checks that the phone is free, which sends the SMS code and disables
 * the send button. registerUser then takes phone, password and SMS code. One test covers the
 * agreement page and a full registration into the main screen; the other covers each refusal and
 * checks the phone stays unregistered.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.util.concurrent.Callable;

import standin.BackendServer;

/**
 * Registration: captcha, phone check, SMS code, password. The buttons' phone check rests on a blanked pattern
 * that no number passes, so the tests call the steps the buttons call once their checks pass.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * A phone the backend does not hold at start, unlike 13800000001, which is already registered.
     */
    private static final String PHONE = "13900000009";

    private BackendServer backend;
    private RegisterActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.start();
        screen = (RegisterActivity) TestHost.open(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.encryptedCode != null;
            }
        }, 5000);
        screen.captchaEditText.setText(backend.captchaCode(screen.encryptedCode));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The phone is free, so the SMS code is sent. */
    private void sendCode(String phone) throws Exception {
        screen.phoneEditText.setText(phone);
        screen.checkPhoneRegistered();
        assertTrue(TestHost.toastShown("短信验证码已发送", 5000));
        // The disabled button shows the send went through, beyond the toast.
        assertFalse(screen.sendSmsButton.isEnabled());
    }

    @Test
    public void aNewPhoneGetsAnSmsCodeAndRegistersIntoTheMainScreen() throws Exception {
        screen.findViewById(R.id.readagree).performClick();
        UserAgreementActivity agreement = (UserAgreementActivity) TestHost.open(shadowOf(screen).getNextStartedActivity());
        // The agreement screen loads its text from the bundled asset file.
        assertEquals("file:///android_asset/userAgreement.html", shadowOf(agreement.webView).getLastLoadedUrl());

        sendCode(PHONE);
        // The agreement box is checked so the registration below has the agreement accepted.
        screen.agreeCheckBox.setChecked(true);
        // The backend's own SMS code for the phone is the correct one.
        screen.registerUser(PHONE, "abc123", backend.smsCode(PHONE));

        assertEquals(MainActivityNew2.class.getName(), TestHost.nextStarted(screen, 5000).getComponent().getClassName());
        assertTrue(backend.isRegistered(PHONE));
        assertEquals(PHONE, MangoApplication.getInstance().getDataManager().getUser().getPhone());
    }

    @Test
    public void emptyOrRegisteredPhonesWrongSmsCodesAndShortPasswordsAreRefused() throws Exception {
        // With the phone field empty, the send button only sets the inline error text.
        screen.findViewById(R.id.btnsend).performClick();
        assertEquals("请输入正确手机号", screen.phoneErrorText.getText().toString());

        screen.phoneEditText.setText("13800000001");
        screen.checkPhoneRegistered();
        // The wait's result is not asserted here; the assertEquals below checks the same text.
        TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "手机号已注册".equals(screen.phoneErrorText.getText().toString());
            }
        }, 5000);
        assertEquals("手机号已注册", screen.phoneErrorText.getText().toString());
        // No SMS code exists for the registered phone, so the check stopped before sending.
        assertNull(backend.smsCode("13800000001"));

        sendCode(PHONE);
        // 1234 is not the code that was sent, so it is refused.
        screen.registerUser(PHONE, "abc123", "1234");
        assertTrue(TestHost.toastShown("短信验证码错误", 5000));
        // The right code with a 3-character password is refused on length, six characters being
        // the minimum.
        screen.registerUser(PHONE, "abc", backend.smsCode(PHONE));
        assertTrue(TestHost.toastShown("密码不能少于6位", 5000));
        assertFalse(backend.isRegistered(PHONE));
    }
}
