package com.zalvidor.mangoage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.zalvidor.mangoage.statistics.server.RemoteService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.BackendServer;

/**
 * The host's part in tests: the stand-in backend on a free port, the app's bound statistics service,
 * fresh app singletons for each test, the services the app starts, and waiting on the main looper while
 * the network threads answer.
 */
public final class TestHost {

    private TestHost() {
    }

    /** Starts the backend, points the app at it and drops the singletons a previous test left. */
    public static BackendServer start() throws Exception {
        BackendServer backend = BackendServer.start(0);
        System.setProperty("mango.api.base", backend.baseUrl());
        reset("com.zalvidor.mangoage.network.ApiClient", "instance");
        reset("com.zalvidor.mangoage.network.request.RequestManager", "instance");
        reset("com.zalvidor.mangoage.app.LocalDataManager", "instance");
        reset("com.zalvidor.mangoage.provider.MangoDatabaseHelper", "instance");
        bindServices();
        return backend;
    }

    private static void reset(String type, String field) throws Exception {
        Field f = Class.forName(type).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Lets bindService reach the statistics service, as the system would. */
    public static void bindServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, RemoteService.class);
        RemoteService service = Robolectric.buildService(RemoteService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RemoteService.class),
                service.onBind(intent));
    }

    /** Creates and starts each service the app asked for since the last call, as the system would. */
    public static void runStartedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() == null) {
                continue;
            }
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }

    /** Runs the main looper until the condition holds or the time is up; returns the last answer. */
    public static boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.call();
    }

    /** Waits until the activity starts another and returns that intent, or null. */
    public static Intent nextStarted(final Activity activity, long millis) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = shadowOf(activity).getNextStartedActivity();
                return found[0] != null;
            }
        }, millis);
        return found[0];
    }

    /** Starts the activity that the intent names, through its whole creation as the system would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
