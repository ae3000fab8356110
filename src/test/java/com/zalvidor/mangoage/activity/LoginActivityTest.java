/*
 * Drives the login hub under Robolectric against a backend started for each test. setUp opens
 * LoginActivity, and tearDown resets the static WeChat auth code and stops the server, so every
 * test starts on a fresh hub. One test clicks the register and phone-login buttons and checks
 * which screen each starts, then presses WeChat with no WeChat app present. The other registers a
 * QQ agent activity, answers its request with a token JSON, and follows the result to the
 * phone-binding screen and the stored user.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

/** The login hub: its buttons, and a sign-in through the QQ app that reaches the backend's third-party login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private BackendServer backend;
    private Activity hub;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.start();
        hub = TestHost.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    @After
    public void tearDown() {
        // weixinAuthCode is static, so it outlives the activity; resetting it keeps one test's
        // value out of the next.
        BaseOAuthActivity.weixinAuthCode = "";
        backend.stop();
    }

    /**
     * Clicks the view with the given id and returns the class name of the activity that click
     * started. getNextStartedActivity consumes that intent, so successive calls each see only
     * their own click's launch. A click that starts nothing makes this throw a
     * NullPointerException.
     */
    private String clickAndGetStarted(int id) {
        hub.findViewById(id).performClick();
        return shadowOf(hub).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void registerAndPhoneLoginOpenTheirScreensAndWithoutWeChatADialogOffersOtherWays() {
        assertEquals(RegisterActivity.class.getName(), clickAndGetStarted(R.id.btn_register));
        assertEquals(MobileLoginActivity.class.getName(), clickAndGetStarted(R.id.btn_login));

        hub.findViewById(R.id.login_wechat).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        // Taking the dialog path leaves no login platform recorded.
        assertEquals("", BaseOAuthActivity.loginPlatform);
    }

    @Test
    public void aNewQqUserIsSignedInAndAskedToBindAPhone() throws Exception {
        // Registering this component in the shadow package manager makes the QQ agent activity
        // resolvable, so the QQ button can launch it.
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.open.agent.AgentActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(qq);

        hub.findViewById(R.id.login_qq).performClick();
        Intent asked = shadowOf(hub).getNextStartedActivity();
        assertEquals(qq, asked.getComponent());
        Intent answer = new Intent().putExtra("key_response",
                "{\"openid\":\"qq-openid-7\",\"access_token\":\"qq-token\",\"expires_in\":\"7776000\"}");
        // Hands the JSON answer back as the agent activity's result for request code 10101; its
        // openid is the key the backend lookups below use.
        shadowOf(hub).receiveResult(asked, 10101, answer);

        // The login then goes on against the backend, so the test waits for the next launch
        // instead of reading it at once.
        Intent next = TestHost.nextStarted(hub, 5000);
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        // The backend now holds a record for this openid with utype 2, and the id the app stored
        // locally is that record's id.
        assertEquals("2", backend.userField("qq-openid-7", "utype"));
        assertEquals(backend.userField("qq-openid-7", "id"),
                String.valueOf(MangoApplication.getInstance().getDataManager().getUser().getId()));
    }
}
