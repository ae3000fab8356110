/*
 * Follows a WeChat sign-in across two activities. LoginActivity's WeChat button sends an auth
 * request with scope snsapi_userinfo toward a WeChat package registered with Robolectric.
 * WXEntryActivity is then opened with a SendAuth.Resp carrying code 103 and must finish at once.
 * Pausing and resuming the login screen makes it trade the code with the backend. The test expects
 * a user without a phone, so the next screen is BindPhoneActivity, and the stored user's id and
 * token must be the ones the backend issued for that WeChat identity.
 */
package com.zalvidor.mangoage.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.BaseOAuthActivity;
import com.zalvidor.mangoage.activity.BindPhoneActivity;
import com.zalvidor.mangoage.activity.LoginActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import standin.BackendServer;

/** WeChat sign-in: the WeChat app's answer reaches WXEntryActivity, and the login screen trades its code for a login. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void theWeChatOnlyUserSignsInThroughWeChatsAnswerAndIsAskedToBindAPhone() throws Exception {
        BackendServer backend = TestHost.start();
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Only the package and its entry activity are registered, with no SDK metadata, which is
        // enough here for the login button's request to be started.
        packages.installPackage(wechat);
        packages.addActivityIfNotPresent(new ComponentName("com.tencent.mm", "com.tencent.mm.plugin.base.stub.WXEntryActivity"));
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().findViewById(R.id.login_wechat).performClick();
        assertEquals("snsapi_userinfo", shadowOf(login.get()).getNextStartedActivity().getStringExtra("wechat_sendauth_req_scope"));

        // the WeChat app's part: the user agrees and WeChat answers the app with a code
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "103";
        Bundle extras = new Bundle();
        // toBundle writes the response in the SDK's extra format, so WXEntryActivity reads it from
        // its intent as if WeChat had answered.
        answer.toBundle(extras);
        Activity entry = TestHost.open(new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras));
        // The entry activity must have closed itself before the login screen handles the code.
        assertEquals(true, entry.isFinishing());
        // The pause and resume replay the login screen coming back to the front after WeChat, the
        // point at which it picks up the code.
        login.pause().resume();

        // The screen is given up to 5000 ms, since the login request goes to the backend before
        // BindPhoneActivity can be started.
        Intent next = TestHost.nextStarted(login.get(), 5000);
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(103, MangoApplication.getInstance().getDataManager().getUser().getId());
        assertEquals(backend.token("wx-openid-103"), MangoApplication.getInstance().getDataManager().getUser().getToken());
        // The auth code is kept in a static field, so it is cleared here to stop a later test from
        // finding this code already set.
        BaseOAuthActivity.weixinAuthCode = "";
        backend.stop();
    }
}
