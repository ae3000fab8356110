package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.BackendServer;

/**
 * The dialog-styled bind-phone screen (opened only by the unreached MyGiftActivity): a bound phone is refused
 * with a toast, a free one gets its SMS code, the title's close area closes it. The bind request is out of
 * reach as on BindPhoneActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneDialogActivityTest {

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
    public void aBoundPhoneIsRefusedAFreeOneGetsItsCodeAndTheTitleCloses() throws Exception {
        final BindPhoneDialogActivity screen = (BindPhoneDialogActivity) TestHost.open(
                new Intent(RuntimeEnvironment.getApplication(), BindPhoneDialogActivity.class));
        TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.encryptedcode != null;
            }
        }, 5000);
        screen.etVCode.setText(backend.captchaCode(screen.encryptedcode));

        screen.etphone.setText("13800000002");
        screen.isRegis();
        assertTrue(TestHost.toastShown("该手机号已经绑定，请更换手机号后继续", 5000));
        screen.etphone.setText("13900000007");
        screen.isRegis();
        assertTrue(TestHost.toastShown("短信验证码已发送", 5000));
        assertEquals(6, backend.smsCode("13900000007").length());
        assertNull(backend.smsCode("13800000002"));

        screen.findViewById(R.id.activity_dialog_title_cancel).performClick();
        assertTrue(screen.isFinishing());
    }
}
