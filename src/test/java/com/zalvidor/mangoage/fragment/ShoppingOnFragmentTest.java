/*
 * Tests ShoppingOnFragment, found as the first child fragment of the host's "tab3" fragment. The
 * first test adds an accelerometer to the shadow sensor manager and sends a still reading, then a
 * strong one, to set off a shake. It follows the shake through the listening view and
 * ListenFragment to a prize dialog answered by the backend's "shake" route. Confirming that dialog
 * starts ListenPrizeActivity and costs the account 10 coins. The second test gives every medium a
 * 3000 ms length and shifts the time offset so the app sits one second into the show in VCR
 * status. It checks that the video and its controller show, then both hide and the ad layout
 * appears and opens WebActivity.
 */
package com.zalvidor.mangoage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.app.Fragment;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvidor.mangoage.BlankColorShadow;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.ListenPrizeActivity;
import com.zalvidor.mangoage.activity.WebActivity;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;
import com.zalvidor.mangoage.app.AppPreferences;
import com.zalvidor.mangoage.bean.ShakeResult;
import com.zalvidor.mangoage.media.VideoView;
import com.zalvidor.mangoage.service.saohuo.ShoppingStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import standin.BackendServer;

/**
 * Tab 2 during the show: a shake opens the listening screen; the watermark stand-in hears nothing, so the draw
 * against the show's weight (100) sends the shake; the backend's first prize is the offer to shake again for
 * coins, and taking it opens the prize screen. At the show's opening the video plays first, then the ad, which opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlankColorShadow.class)
public class ShoppingOnFragmentTest {

    @Test
    public void shakeListensThenTheShakeAndTheShakeAgainWinAPrize() throws Exception {
        BackendServer backend = TestHost.start();
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the host opens, so the fragment can find it when it
        // starts listening.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        MainActivityNew2 host = TestHost.openTabHost("13800000001"); // 500 coins
        final ShoppingOnFragment on = (ShoppingOnFragment) child(host);
        assertEquals(View.VISIBLE, on.getView().findViewById(R.id.saohuo_on_layout).getVisibility());

        // A still reading, then 100 ms later a reading of 30 on every axis, gives two successive
        // events with a large change between them.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 0f}).build());
        Thread.sleep(100);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{30f, 30f, 30f}).build());
        // isListenShown and a ListenFragment in listen_content show that the listening step began,
        // and the shake layout is hidden meanwhile.
        assertTrue(TestHost.waitFor(() -> on.isListenShown(), 3000));
        assertTrue(TestHost.waitFor(() -> on.getChildFragmentManager().findFragmentById(R.id.listen_content) instanceof ListenFragment, 1000));
        assertEquals(View.GONE, on.getView().findViewById(R.id.saohuo_shake_layout).getVisibility());
        // The dialog appears only after the backend answers, so it is polled for up to 10 s.
        // lastRoute "shake" confirms that the request went to that route.
        assertTrue(TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000));
        assertEquals("shake", backend.lastRoute());
        Dialog more = ShadowDialog.getLatestDialog();
        assertEquals("花10个芒果币再摇一次？", ((TextView) more.findViewById(R.id.prize_dialog_content)).getText().toString());

        // Confirming costs 10 coins: 500 at login minus 10 leaves the 490 checked below.
        more.findViewById(R.id.prize_dialog_confirm).performClick();
        Intent prize = TestHost.nextStarted(host, 5000);
        // The prize reaches the prize screen through pageId "231" and the serialized ShakeResult
        // extra. Its isMore flag is true for this shake-again win.
        assertEquals(ListenPrizeActivity.class.getName(), prize.getComponent().getClassName()); // animationNum 0
        assertEquals("231", prize.getStringExtra("pageId"));
        ShakeResult won = (ShakeResult) prize.getSerializableExtra("ShakeResult");
        assertEquals("芒果定制保温杯", won.getJname());
        assertTrue(won.isMore());
        assertEquals(490, backend.coins("13800000001"));
        backend.stop();
    }

    @Test
    public void openingVideoPlaysUnderItsControllerThenTheAdShows() throws Exception {
        BackendServer backend = TestHost.start();
        // Every media source reports 3000 ms of duration and no preparation delay. That is why the
        // controller shows "00:03" and playback ends about 3 s later.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0)); // the device plays the video
        TestHost.login("13800000001");
        TestHost.fetchHomeInfo();
        AppPreferences prefs = MangoApplication.getInstance().getDataManager();
        // The offset is begin time × 1000 + 1000 − now. A begin time of 1700086400 therefore puts
        // the app's clock at 1700086401000 ms, one second into the show.
        prefs.timeOffset.write(prefs.getHomeInfo().getBeginShowTime() * 1000L + 1000 - System.currentTimeMillis()); // 1 s into the show
        // VCR status is written before the host opens, so the fragment starts with the video
        // showing and the shake layout gone.
        prefs.shoppingStatus.write(ShoppingStatus.VCR);
        MainActivityNew2 host = (MainActivityNew2) TestHost.open(new Intent(RuntimeEnvironment.getApplication(), MainActivityNew2.class));
        View on = child(host).getView();
        VideoView video = (VideoView) on.findViewById(R.id.vcr_videoview);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.GONE, on.findViewById(R.id.saohuo_on_layout).getVisibility());
        // The shadow VideoView's fake surface holder never creates a surface by itself. The test
        // calls surfaceCreated on each registered callback so playback can start.
        for (SurfaceHolder.Callback callback : shadowOf(video).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(video.getHolder());
        }
        TestHost.waitFor(() -> false, 500);
        // The controller is the second child of the video's parent view.
        View controller = ((ViewGroup) video.getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, controller.getVisibility());
        assertEquals("00:03", ((TextView) controller.findViewById(R.id.total_time)).getText().toString());

        // The 500 ms and 2500 ms waits together cover the 3000 ms media length, so by now the
        // video has ended and the ad layout is back.
        TestHost.waitFor(() -> false, 2500);
        assertEquals(View.GONE, video.getVisibility());
        assertEquals(View.GONE, controller.getVisibility());
        assertEquals(View.VISIBLE, on.findViewById(R.id.saohuo_on_layout).getVisibility());
        on.findViewById(R.id.shoppingpre_dad_image).performClick();
        Intent ad = TestHost.nextStarted(host, 1000);
        assertEquals(WebActivity.class.getName(), ad.getComponent().getClassName());
        // The expected URL swaps "rest/" in the backend base for "web/show". The ad's pageId is
        // 230, while the prize screen's is 231.
        assertEquals(backend.baseUrl().replace("rest/", "web/show"), ad.getStringExtra("url"));
        assertEquals("芒果优选", ad.getStringExtra("title"));
        assertEquals("230", ad.getStringExtra("pageId"));
        backend.stop();
    }

    /**
     * Expects the "tab3" fragment to exist with at least one child. In both tests the first child
     * is the ShoppingOnFragment being checked.
     */
    private static Fragment child(MainActivityNew2 host) {
        return host.getSupportFragmentManager().findFragmentByTag("tab3").getChildFragmentManager().getFragments().get(0);
    }
}
