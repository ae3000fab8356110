/*
 * Opens the profile's bind-phone screen with pageId 410, waits for its captcha key and fills in
 * the matching captcha text from BackendServer. It then calls isRegis twice, first with a phone
 * that already has an account and then with a free one. This screen reports the refusal in txt2
 * rather than in a toast, and only the free phone gets a six-character code from the backend. The
 * test ends with the agreement link, whose intent must carry ApiConfig's agreement URL, and with
 * the leave dialog, whose left button finishes the screen.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.util.ApiConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import standin.BackendServer;

/**
 * Binding a phone from the profile (pageId 410): a bound phone is refused, a free one gets its SMS code; the
 * agreement link and the "leave" dialog. The bind request is out of reach as on BindPhoneActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneUpDataActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aBoundPhoneIsRefusedAFreeOneGetsItsCodeAndTheDialogLeaves() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneUpDataActivity.class).putExtra("pageId", "410");
        final BindPhoneUpDataActivity screen = (BindPhoneUpDataActivity) TestHost.open(intent);
        TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.encryptedcode != null;
            }
        }, 5000);
        screen.etVCode.setText(backend.captchaCode(screen.encryptedcode));

        screen.etphone.setText("13800000002");
        screen.isRegis();
        // Waits for any txt2 text and then compares it, so a wrong message fails with the actual
        // text shown.
        TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.txt2.getText().length() > 0;
            }
        }, 5000);
        assertEquals("该手机号已经绑定，请更换手机号后继续", screen.txt2.getText().toString());

        screen.etphone.setText("13900000006");
        screen.isRegis();
        assertTrue(TestHost.toastShown("短信验证码已发送", 5000));
        // The backend issues six-character SMS codes; the bound phone was given none.
        assertEquals(6, backend.smsCode("13900000006").length());
        assertNull(backend.smsCode("13800000002"));

        screen.findViewById(R.id.readagree).performClick();
        // The agreement URL is carried under the ApiConfig.URL_BASE key.
        assertEquals(ApiConfig.getAgreementUrl(), shadowOf(screen).getNextStartedActivity().getStringExtra(ApiConfig.URL_BASE));
        screen.findViewById(R.id.txtbound).performClick();
        // The latest dialog is the leave dialog shown by the txtbound tap; its left button
        // finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.bound_left).performClick();
        assertTrue(screen.isFinishing());
    }
}
