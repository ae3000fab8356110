/*
 * Drives the app's launch against a local BackendServer that setUp starts and tearDown stops
 * around each test. open() fires the package's launcher intent and checks that StartActivity
 * answers it, and launch() then waits for whatever activity the launch starts next. restartWith
 * swaps in edited data by writing a changed copy of stubs/backend/data.json to a temp file and
 * restarting the server with the mango.backend.data property pointing at it.
 * launchWithNewerVersion builds on that: it raises the backend's version above the installed one
 * and returns the first dialog shown after the launch. Because restartWith replaces the server,
 * tearDown stops whichever instance is current.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.TestHost;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;
import com.zalvidor.mangoage.bean.HomeInfoResponse;
import com.zalvidor.mangoage.bean.User;
import com.zalvidor.mangoage.service.saohuo.TimeCountDownService;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import standin.BackendServer;

/** The launch: from the manifest's launcher, the version check and the home info, then the login hub or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Reassigned by restartWith, which first stops the old instance, so tearDown only ever has to
     * stop this one.
     */
    private BackendServer backend;
    /**
     * Set only by launchWithNewerVersion, so the version test can check whether the activity
     * behind each dialog is finishing.
     */
    private Activity start;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Resolves the launcher intent from the package manager instead of naming StartActivity, so
     * the instanceof check also proves StartActivity is the launcher entry.
     */
    private Activity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity start = TestHost.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(start instanceof StartActivity);
        return start;
    }

    private Intent launch() throws Exception {
        // Gives the launch at most 10000 ms to start its next activity.
        return TestHost.nextStarted(open(), 10000);
    }

    /**
     * Reads the file on each call and returns a new object, so callers can edit the result without
     * touching the file or each other's copies.
     */
    private static JsonObject data() throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Restarts the backend with a newer app version of this update type, launches and returns the dialog. */
    private Dialog launchWithNewerVersion(int uptype) throws Exception {
        JsonObject data = data();
        // One above the installed code makes the launch see a newer version, e.g. installed 5
        // gives 6.
        data.getAsJsonObject("version").addProperty("versionCode", CommonUtils.getVersionCode() + 1);
        data.getAsJsonObject("version").addProperty("uptype", uptype);
        restartWith(data);
        // The dialog shown before opening is kept so the wait ends only on a new dialog; the
        // version test calls this twice, and the second call must not return the first call's
        // dialog.
        final Dialog before = ShadowDialog.getLatestDialog();
        start = open();
        TestHost.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != before;
            }
        }, 10000);
        return ShadowDialog.getLatestDialog();
    }

    private void restartWith(JsonObject data) throws Exception {
        // The temp file is removed when the JVM exits, so repeated restarts leave no files behind.
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The old server is stopped before the new one starts and reads the property.
        backend.stop();
        System.setProperty("mango.backend.data", file.getPath());
        backend = TestHost.start();
        // Cleared once the server is up, so the override affects only this start and later
        // TestHost.start calls get the default data.
        System.clearProperty("mango.backend.data");
    }

    @Test
    public void withoutAUserTheLaunchChecksTheVersionLoadsTheShowAndOpensTheLoginHub() throws Exception {
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The last route the backend served during this launch must be SAO00004.
        assertEquals("SAO00004", backend.lastRoute());
        Intent service;
        // Drains started services until TimeCountDownService turns up; if it was never started,
        // getNextStartedService returns null and service.getComponent() throws, failing the test.
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!TimeCountDownService.class.getName().equals(service.getComponent().getClassName()));
    }

    @Test
    public void withNoShowOnTheScheduleTheLaunchStillGoesOn() throws Exception {
        JsonObject data = data();
        // With the show entry gone, the backend's answer has no show, yet the launch must still
        // reach the login hub.
        data.remove("show");
        restartWith(data);
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        TestHost.runStartedServices(); // the show timer that the launch started gets the same answer
        // The condition is never true, so this only lets 1500 ms of pending work run; the test
        // fails only if that work throws.
        TestHost.waitFor(() -> false, 1500);
    }

    @Test
    public void aShowAnswerOtherThanSuccessStillLeavesTheSplash() throws Exception {
        StartActivity start = (StartActivity) open(); // the splash holds the launch's own requests for two seconds
        HomeInfoResponse refused = new HomeInfoResponse();
        refused.setStatus(0);
        // Feeds the activity's own callback an answer with status 0 under tag "tag1", without
        // waiting for the backend.
        start.onSuccess("tag1", refused);
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        TestHost.nextStarted(start, 10000); // the launch's own answer, which goes the same way
    }

    /**
     * The stored user's version code decides the path: equal to the installed code leads to the
     * main screen, one lower leads to the login hub.
     */
    @Test
    public void aStoredUserGoesToTheMainScreenUnlessTheAppVersionChanged() throws Exception {
        User user = new User();
        user.setId(101);
        user.setPhone("13800000001");
        MangoApplication.getInstance().getDataManager().saveUser(user);
        UserSession.setVersionCode(CommonUtils.getVersionCode());
        assertEquals(MainActivityNew2.class.getName(), launch().getComponent().getClassName());

        // a new version resets the stored settings once, the login with them
        UserSession.setVersionCode(CommonUtils.getVersionCode() - 1);
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionAnnouncesMaintenanceOrForcesTheUpdateAndTheAppGoesNoFurther() throws Exception {
        // Update type 2 brings the maintenance dialog; its positive button finishes the launch
        // without starting any screen.
        Dialog maintenance = launchWithNewerVersion(2);
        assertEquals("服务器维护中", ((TextView) maintenance.findViewById(R.id.custom_dialog_title)).getText().toString());
        maintenance.findViewById(R.id.custom_dialog_positive).performClick();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());

        // Update type 0 brings the update dialog, whose positive button opens a download dialog.
        Dialog update = launchWithNewerVersion(0);
        assertEquals("发现新版本", ((TextView) update.findViewById(R.id.custom_dialog_title)).getText().toString());
        update.findViewById(R.id.custom_dialog_positive).performClick();
        // the download dialog's cancel closes the app
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs pending main-looper work, so the effects of the cancel are in place before the
        // finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
