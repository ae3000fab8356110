/*
 * setUp opens the bind screen, waits up to five seconds for its captcha key (encryptedcode), and
 * asks BackendServer for the matching captcha text, so that requests pass the picture check. Each
 * test then sets a phone and calls isRegis directly. shows reads the outcome from either the
 * latest toast or the txt2 error line. One test follows the skip path through the dialog into
 * RegisterSuccessActivity and on to the tab host. The other covers the refusals and checks that
 * the backend stored no SMS code.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.BackendServer;

/**
 * Binding a phone after a third-party sign-in (status 90000): captcha, the phone must be free, SMS code. The
 * bind request itself is built inside the bind button's click, after a phone check on a blanked pattern that
 * no number passes, so it is not reached; the send button's step is called as the button calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    private BackendServer backend;
    private BindPhoneActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.start();
        screen = (BindPhoneActivity) TestHost.open(new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class));
        TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // encryptedcode stays null until the captcha answer arrives, and the captcha text
                // is looked up by it.
                return screen.encryptedcode != null;
            }
        }, 5000);
        // The captcha text must be in place before any isRegis call, because the backend checks it
        // together with the phone.
        screen.etVCode.setText(backend.captchaCode(screen.encryptedcode));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Polls up to five seconds for the text to appear as either the newest toast or the txt2 line,
     * since the screen reports some outcomes one way and some the other; returns false on timeout.
     */
    private boolean shows(final String text) throws Exception {
        return TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast()) || text.equals(screen.txt2.getText().toString());
            }
        }, 5000);
    }

    @Test
    public void aFreePhoneGetsAnSmsCodeAndSkippingLeadsToTheRegisteredPage() throws Exception {
        screen.etphone.setText("13900000005");
        screen.isRegis();
        assertTrue(shows("短信验证码已发送"));
        // isRegis keeps the number it sent the code to in currentPhone, and it leaves the send
        // button disabled.
        assertEquals("13900000005", screen.currentPhone);
        assertFalse(screen.btnsend.isEnabled());

        screen.findViewById(R.id.txtbound).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // bound_left is the dialog's skip choice; it starts RegisterSuccessActivity tagged
        // QRegistered.
        dialog.findViewById(R.id.bound_left).performClick();
        Intent registered = shadowOf(screen).getNextStartedActivity();
        assertEquals(RegisterSuccessInfo.QRegistered, registered.getSerializableExtra("r_tag"));
        // Opening the started intent runs the success page as its tag sets it up.
        RegisterSuccessActivity page = (RegisterSuccessActivity) TestHost.open(registered);
        page.findViewById(R.id.bt_register_enter).performClick();
        assertEquals(MainActivityNew2.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyOrBoundPhoneAndAWrongCaptchaGetNoSmsCode() throws Exception {
        // With the phone field empty, the click is refused at once in txt2 before any request is
        // made, so no wait is needed.
        screen.findViewById(R.id.btnsend).performClick();
        assertEquals("请输入正确手机号", screen.txt2.getText().toString());

        screen.etphone.setText("13800000001");
        screen.isRegis();
        assertTrue(shows("该手机号已经绑定，请更换手机号后继续"));
        // smsCode returns null when the backend has issued no code for that phone.
        assertNull(backend.smsCode("13800000001"));

        screen.etphone.setText("13900000005");
        screen.etVCode.setText("XXXX");
        // A wrong captcha leaves the send button enabled, so the user can retry.
        screen.isRegis();
        assertTrue(shows("图片验证码错误"));
        assertTrue(screen.btnsend.isEnabled());
        assertNull(backend.smsCode("13900000005"));
    }
}
