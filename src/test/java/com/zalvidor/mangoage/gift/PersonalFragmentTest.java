/*
 * Opens the signed-in tab host on the personal tab and finds the PersonalFragment among the host's
 * fragments. It waits for the coin count from the backend, then checks the nickname. Eleven rows
 * and title buttons are clicked in turn, each expected to start the activity at the same index of
 * opened. The security row is tried twice: with the phone account it shows a toast, and after
 * switching accounts it starts phone binding.
 */
package com.zalvidor.mangoage.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.zalvidor.mangoage.BlankColorShadow;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.BindPhoneUpDataActivity;
import com.zalvidor.mangoage.activity.ExchangeActivity;
import com.zalvidor.mangoage.activity.MessageActivity;
import com.zalvidor.mangoage.activity.UserCustomServiceActivity;
import com.zalvidor.mangoage.activity.UserInfoSetActivity;
import com.zalvidor.mangoage.activity.WebActivity;
import com.zalvidor.mangoage.activity.new2.GiftOrderActivity;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;
import com.zalvidor.mangoage.activity.new2.MangoCoinActivity;
import com.zalvidor.mangoage.activity.new2.MyAuctionActivity;
import com.zalvidor.mangoage.activity.new2.MyGivingActivity;
import com.zalvidor.mangoage.activity.new2.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.BackendServer;

/** Tab 4: nickname and coins from the backend; each row and title button opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlankColorShadow.class)
public class PersonalFragmentTest {

    @Test
    public void showsTheUserAndCoinsAndOpensEachRow() throws Exception {
        BackendServer backend = TestHost.start();
        MainActivityNew2 host = TestHost.openTabHost("13800000001");
        host.findViewById(R.id.ll_about).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View root = null;
        // The loop keeps the view of the last PersonalFragment it meets. If there is none, root
        // stays null and the next findViewById throws.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            root = f instanceof PersonalFragment ? f.getView() : root;
        }
        final TextView coins = (TextView) root.findViewById(R.id.personal_integral);
        // The coin text is filled only after the backend answers, so it is polled for up to 10 s.
        // The name is then read once without waiting.
        assertTrue(TestHost.waitFor(() -> "500".equals(coins.getText().toString()), 10000));
        assertEquals("芒果小王", ((TextView) root.findViewById(R.id.personal_user_name)).getText().toString());
        // rows and opened are parallel arrays of eleven; two rows, the goods order and the address
        // row, both lead to WebActivity.
        int[] rows = {R.id.msg_layout, R.id.personal_traeasure_rl, R.id.personal_order_gift_rl, R.id.personal_order_goods_rl,
                R.id.personal_giving_rl, R.id.personal_coin_rl, R.id.personal_add_rl, R.id.layoutcustomservice, R.id.rl_img,
                R.id.ib_menu_left_rl, R.id.ib_menu_right_rl};
        Class<?>[] opened = {MessageActivity.class, MyAuctionActivity.class, GiftOrderActivity.class, WebActivity.class,
                MyGivingActivity.class, MangoCoinActivity.class, WebActivity.class, UserCustomServiceActivity.class,
                UserInfoSetActivity.class, SettingActivity.class, ExchangeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            root.findViewById(rows[i]).performClick();
            // nextStarted takes one intent per click, so a row that started nothing, or the wrong
            // screen, fails at its own index.
            assertEquals(opened[i].getName(), TestHost.nextStarted(host, 1000).getComponent().getClassName());
        }
        // With the phone-bound account, the security row shows a toast and starts no screen.
        root.findViewById(R.id.personal_security_rl).performClick();
        assertTrue(TestHost.toastShown("手机号已绑定", 1000));
        TestHost.loginWeixin("wx-openid-103");
        root.findViewById(R.id.personal_security_rl).performClick();
        // After the account switch, the same row starts BindPhoneUpDataActivity.
        assertEquals(BindPhoneUpDataActivity.class.getName(), TestHost.nextStarted(host, 1000).getComponent().getClassName());
        backend.stop();
    }
}
