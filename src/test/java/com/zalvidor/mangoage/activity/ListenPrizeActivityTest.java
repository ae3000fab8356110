/*
 * Each test starts BackendServer, signs in the first test phone and loads the home info, so that a
 * show is on. It then calls shake as the listen screen would. The backend answers in a fixed
 * sequence, so each test spends shakes in a set order to land on the result type it needs.
 * openPrize passes the result to one of the three prize screens; the test taps the gift view, and
 * shownDialog waits for the prize dialog. The dialog's buttons are checked by the intent each
 * starts and by the screen finishing.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;
import com.zalvidor.mangoage.bean.HomeInfo;
import com.zalvidor.mangoage.bean.ShakeResult;
import com.zalvidor.mangoage.bean.ShakeResultResponse;
import com.zalvidor.mangoage.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The prize screens after a shake during the show (ListenPrizeActivity by default, ListenPrizeActivity2
 * for animations 1-2, ListenPrizeLYActivityd for 3): tapping the gift shows the prize dialog, whose
 * buttons claim the prize, go on shaking or open the treasure box.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenPrizeActivityTest {

    /** The show on now (as the app stores it from SAO00004) and the logged-in user 101. */
    private static void showIsOn() throws Exception {
        TestHost.start();
        TestHost.login("13800000001");
        // fetchHomeInfo stores the current show in the data manager, and shake later reads the
        // show's sid and promid from it.
        TestHost.fetchHomeInfo();
    }

    /** The "shake" request as ListenFragment sends it, or its "more" request after an offer. */
    private static ShakeResult shake(boolean more) throws Exception {
        // Reads the show and user that showIsOn stored, so it must run after showIsOn.
        HomeInfo show = MangoApplication.getInstance().getDataManager().getHomeInfo();
        User user = MangoApplication.getInstance().getCurrentUser();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("functionId", "");
        params.put("uid", user.getId());
        params.put("token", user.getToken());
        // A more request pays 10 coins for the extra shake offered by a type 8 result, while a
        // plain shake names the show and its promotion instead.
        if (more) {
            params.put("coin", 10);
        } else {
            params.put("", show.getSid());
            params.put("promid", show.getPromid());
            params.put("pageId", "231");
        }
        // The request name picks the backend route; both routes answer with a ShakeResultResponse.
        Object answer = TestHost.request(more ? "more" : "shake", params, ShakeResultResponse.class);
        ShakeResult result = ((ShakeResultResponse) answer).getShakeResult();
        // The request kind is recorded on the result before the result is handed to a prize
        // screen.
        result.setIsMore(more);
        return result;
    }

    /** The intent that ListenFragment.navigateToResult builds. */
    private static Activity openPrize(Class<? extends Activity> screen, ShakeResult result, String animationNum) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("ShakeResult", result);
        // The default and egg screens get no AnimationNum; the second screen is given "1".
        if (animationNum != null) {
            intent.putExtra("AnimationNum", animationNum);
        }
        intent.putExtra("pageId", "231");
        return TestHost.open(intent);
    }

    /**
     * Polls up to three seconds for a showing dialog, then returns the latest dialog even if the
     * wait timed out, so a missing dialog fails on its first use.
     */
    private static Dialog shownDialog() throws Exception {
        TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        }, 3000);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void boughtShakeLeadsBackToTheShowAndCoinsToTheShop() throws Exception {
        showIsOn();
        assertEquals(8, shake(false).getType()); // the offer to shake again for coins
        ShakeResult cup = shake(true);
        // The paid shake that follows the offer yields type 1, a goods prize.
        assertEquals(1, cup.getType());
        Activity screen = openPrize(ListenPrizeActivity.class, cup, null);
        // gift3 is the gift view on the default screen; tapping it shows the prize dialog.
        screen.findViewById(R.id.gift3).performClick();
        Dialog dialog = shownDialog();
        assertEquals("恭喜您获得由芒果优选芒果定制保温杯",
                ((TextView) dialog.findViewById(R.id.prize_dialog_content)).getText().toString());
        dialog.findViewById(R.id.prize_dialog_confirm).performClick();
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivityNew2.class.getName(), main.getComponent().getClassName());
        assertEquals("232", main.getStringExtra("pageId"));
        assertTrue(screen.isFinishing());

        // The next plain shake in the sequence gives coins (type 6), and the coin dialog shows the
        // amount, 20.
        ShakeResult coins = shake(false);
        assertEquals(6, coins.getType());
        Activity second = openPrize(ListenPrizeActivity.class, coins, null);
        second.findViewById(R.id.gift1).performClick();
        Dialog coinDialog = shownDialog();
        assertEquals("20", ((TextView) coinDialog.findViewById(R.id.tv_content2)).getText().toString());
        // The coin dialog's left button opens MangoFanActivity and closes the prize screen.
        coinDialog.findViewById(R.id.dialog_bt_left).performClick();
        Intent shop = shadowOf(second).getNextStartedActivity();
        assertEquals(MangoFanActivity.class.getName(), shop.getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void revealedPrizeOnTheSecondScreenOpensTheTreasureBox() throws Exception {
        showIsOn();
        // Spends the first shake, which in the first test is the paid-retry offer, so the screen
        // receives the next result.
        shake(false);
        Activity screen = openPrize(ListenPrizeActivity2.class, shake(false), "1");
        screen.findViewById(R.id.btn_get_prize).performClick(); // reveal
        screen.findViewById(R.id.btn_get_prize).performClick(); // the prize
        Dialog dialog = shownDialog();
        // The dialog's cancel button opens the treasure box and dismisses the dialog.
        dialog.findViewById(R.id.prize_dialog_cancel).performClick();
        Intent box = shadowOf(screen).getNextStartedActivity();
        assertEquals(TraeasureActivity.class.getName(), box.getComponent().getClassName());
        assertEquals("232", box.getStringExtra("pageId"));
        assertFalse(dialog.isShowing());

        // once the screen is gone, its bubbles no longer move
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(screen);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1200);
        assertFalse(((ListenPrizeActivity2) screen).handler.hasMessages(0));
    }

    @Test
    public void coinsOnTheEggScreenAreShownAndConfirmOpensTheShop() throws Exception {
        showIsOn();
        shake(false);
        shake(false);
        // The third plain shake, with no paid shake in between, must also be coins for the egg
        // screen's coin dialog.
        ShakeResult coins = shake(false);
        assertEquals(6, coins.getType());
        final Activity screen = openPrize(ListenPrizeLYActivityd.class, coins, null);
        // Waits up to eight seconds, because the egg screen brings its views in with timed
        // animations before the gift can be tapped.
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.imgb1).getVisibility() == View.VISIBLE; // the bubbles are in
            }
        }, 8000));
        // the gift drops in on a drawn screen (view animations end as they are drawn)
        screen.findViewById(R.id.imggift2).performClick();
        Dialog dialog = shownDialog();
        // The same coin amount, 20, that the default screen's coin dialog shows.
        assertEquals("20", ((TextView) dialog.findViewById(R.id.tv_content2)).getText().toString());
        dialog.findViewById(R.id.dialog_bt_left).performClick();
        assertEquals(MangoFanActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
