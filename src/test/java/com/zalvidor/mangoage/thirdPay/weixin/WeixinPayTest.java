package com.zalvidor.mangoage.thirdPay.weixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.WebActivity;
import com.zalvidor.mangoage.thirdPay.Order;
import com.zalvidor.mangoage.thirdPay.base.PayCallback;
import com.zalvidor.mangoage.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.concurrent.Callable;

import standin.BackendServer;

/** WeChat Pay from a web page's pay link: the order goes to the WeChat app, and nothing ever reports it paid. */
@RunWith(RobolectricTestRunner.class)
public class WeixinPayTest {

    @Test
    public void payLinkHandsTheOrderToWeChatAndNothingComesBackPaid() throws Exception {
        BackendServer backend = TestHost.start();
        TestHost.login("13800000001");
        // a phone with a WeChat that supports pay
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Robolectric's package manager has no WeChat by default; installing a package under that
        // name, with the SDK version number in its metaData and its entry activity added, lets the
        // app's WeChat checks find an app and a target for the pay intent.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x22000001);
        packages.installPackage(wechat);
        packages.addActivityIfNotPresent(new ComponentName("com.tencent.mm", "com.tencent.mm.plugin.base.stub.WXEntryActivity"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class); // as CommonUtils.openWebPage builds it
        intent.putExtra("url", backend.baseUrl().replace("rest/", "web/orders"));
        intent.putExtra("title", "订单");
        WebActivity screen = (WebActivity) TestHost.open(intent);
        WebView page = (WebView) ((ViewGroup) screen.findViewById(R.id.webView)).getChildAt(0); // the platform view in the X5 one
        // The link is passed straight to the client instead of being loaded, so only the app's URL
        // interception runs; its query fields become the pay request checked below (prepayid
        // wx201, timestamp 1700000000).
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "action://pay?prepayid=wx201&noncestr=n0nce&timestamp=1700000000&sign=S1GN");

        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The extras are read under the wechat_payreq_ names that the WeChat SDK uses when it
        // writes a pay request into an intent.
        assertEquals("wx201", toWeChat.getStringExtra("wechat_payreq_prepayid"));
        assertEquals("1700000000", toWeChat.getStringExtra("wechat_payreq_timestamp"));
        // The condition never holds and the result is ignored: the call is used only for its wait,
        // which gives a late pay result time to reload the page or start a screen before the two
        // checks below.
        TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return false;
            }
        }, 1000);
        assertEquals(0, shadowOf(page).getReloadInvocations()); // no pay result ever reloads the page
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void weChatsPayAnswerReachesTheOrdersListenerAsNotPaid() throws Exception {
        // A two-slot array lets the anonymous callback hand back the order and the flag; if the
        // callback never runs, slot 1 stays null and unboxing it in the Boolean check below throws
        // a NullPointerException.
        final Object[] told = new Object[2];
        WeixinPay.order = new Order("wx202", "n0nce", 1700000000L, "S1GN");
        WeixinPay.resultListener = new PayCallback() {
            @Override
            public void onPayResult(Order order, boolean paid) {
                told[0] = order;
                told[1] = paid;
            }
        };
        Bundle extras = new Bundle();
        // A fresh PayResp is written into the extras in the SDK's bundle format, so
        // WXPayEntryActivity receives it through its intent just as from the WeChat app.
        new PayResp().toBundle(extras); // the WeChat app answers the order as paid (errCode 0)
        TestHost.open(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras));
        // The listener must be told about the very order that was placed in WeixinPay.order above.
        assertEquals(WeixinPay.order, told[0]);
        assertFalse((Boolean) told[1]);
    }
}
