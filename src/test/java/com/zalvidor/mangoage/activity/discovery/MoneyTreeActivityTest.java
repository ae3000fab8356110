/*
 * Tests the shake screen. In setUp, a simulated accelerometer is registered, and a MediaPlayer
 * info provider is set so the shake sound can be prepared. open() waits until the screen's
 * coinPoller is a registered sensor listener, since shake() only reaches registered listeners. A
 * phone-login user's shake must show the prize view and raise their coins to 510. Tapping it must
 * then start MoneyGetActivity with a type 6, 10-coin prize. A WeChat user must be sent to binding
 * and get no prize. After a shake whose request fails, the next shake must still win.
 */
package com.zalvidor.mangoage.activity.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.BindPhoneUpDataActivity;
import com.zalvidor.mangoage.bean.Tree;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;

import standin.BackendServer;

/** The money tree: shaking the phone (ShakeDetector on the accelerometer) wins a prize that opens MoneyGetActivity. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTreeActivityTest {

    private BackendServer backend;
    private MoneyTreeActivity screen;
    private SensorManager sensors;
    private Sensor accelerometer;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.start();
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is created and added to the shadow sensor manager so the screen has
        // one to listen to.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // the device plays the shake sound; here any sound is a second long
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                // MediaInfo(1000, 0) means a 1000 ms duration with no preparation delay.
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void shakingWinsAPrizeThatOpensTheClaimScreen() throws Exception {
        TestHost.login("13800000001");
        open();
        assertEquals("芒果币手到擒来。\n来吧，一起摇！\n（还有三次机会）", ((TextView) screen.findViewById(R.id.txtcs)).getText().toString());
        shake();
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.dbao).getVisibility() == View.VISIBLE;
            }
        }, 10000));
        // 510 fits the 10-coin prize checked below, added to this user's starting balance.
        assertEquals(510, backend.coins("13800000001"));

        screen.findViewById(R.id.ybao).performClick();
        Intent claim = TestHost.nextStarted(screen, 2000);
        assertEquals(MoneyGetActivity.class.getName(), claim.getComponent().getClassName());
        Tree prize = (Tree) claim.getSerializableExtra("result");
        assertEquals(6, prize.getType());
        assertEquals(10, prize.getCoin());
    }

    @Test
    public void withoutAPhoneTheShakeLeadsToBindingOne() throws Exception {
        TestHost.loginWeixin("wx-openid-103");
        open();
        shake();
        Intent bind = TestHost.nextStarted(screen, 3000);
        assertNotNull(bind);
        assertEquals(BindPhoneUpDataActivity.class.getName(), bind.getComponent().getClassName());
        // The binding screen gets pageId 360, even though open() passed 340 to this screen.
        assertEquals("360", bind.getStringExtra("pageId"));
        // This wait never succeeds, so it is a 1.5 s pause that gives a late prize time to show
        // before the visibility check.
        TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return false;
            }
        }, 1500);
        assertEquals(View.GONE, screen.findViewById(R.id.dbao).getVisibility());
    }

    @Test
    public void afterAShakeWhoseRequestFailsTheNextShakeAsksAgain() throws Exception {
        TestHost.login("13800000001");
        open();
        // The live value is saved so it can be restored for the second shake. The failing shake
        // only has to use the unreachable address meanwhile.
        String live = System.getProperty("mango.api.base");
        System.setProperty("mango.api.base", "http://127.0.0.1:1/mango/rest/"); // the network is down
        shake();
        // A 3 s pause for the failing request to end before the real address is restored.
        TestHost.waitFor(() -> false, 3000);
        System.setProperty("mango.api.base", live);
        shake();
        assertTrue(TestHost.waitFor(() -> screen.findViewById(R.id.dbao).getVisibility() == View.VISIBLE, 10000));
    }

    private void open() throws Exception {
        screen = (MoneyTreeActivity) TestHost.open(new Intent(RuntimeEnvironment.getApplication(), MoneyTreeActivity.class)
                .putExtra("pageId", "340"));
        assertTrue(TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // coinPoller is a field of the screen, and the wait ends once it is registered
                // with the shadow sensor manager.
                return shadowOf(sensors).hasListener(screen.coinPoller);
            }
        }, 10000));
    }

    /** Two accelerometer readings 100 ms apart, far enough apart to count as a shake. */
    private void shake() throws Exception {
        // The first reading, at rest, is the baseline. The second, 30 on each axis after the
        // sleep, is the large change that counts as the shake.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 0f}).build());
        Thread.sleep(100);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{30f, 30f, 30f}).build());
    }
}
