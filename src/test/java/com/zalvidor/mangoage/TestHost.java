package com.zalvidor.mangoage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;
import com.zalvidor.mangoage.bean.LoginInfo;
import com.zalvidor.mangoage.bean.LoginResponse;
import com.zalvidor.mangoage.bean.User;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.service.saohuo.ShoppingStatus;
import com.zalvidor.mangoage.statistics.server.RemoteService;
import com.zalvidor.mangoage.util.UserSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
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
        reset("com.zalvidor.mangoage.app.SubscribeReminder", "instance");
        reset("com.zalvidor.mangoage.provider.MangoDatabaseHelper", "instance");
        Field lastClick = Class.forName("com.zalvidor.mangoage.util.CommonUtils").getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L); // a tap in the previous test is no double tap here
        // the statistics singletons hold the previous test's application; the device has its storage mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        reset("com.zalvidor.mangoage.statistics.StatisticsManager", "appContext");
        reset("com.zalvidor.mangoage.statistics.StatisticsManager", "service");
        reset("com.zalvidor.mangoage.statistics.server.StatisticsThread", "instance");
        reset("com.zalvidor.mangoage.statistics.database.StatisticsDatabase", "instance");
        // the statistics file's folder is fixed when its class first loads, so the file outlives a test: start it empty
        Field dir = Class.forName("com.zalvidor.mangoage.statistics.database.DatabaseHelper").getDeclaredField("DATABASE_DIR");
        dir.setAccessible(true);
        new File(new File((String) dir.get(null), RuntimeEnvironment.getApplication().getPackageName()), "statistics.db").delete();
        reset("com.zalvidor.mangoage.statistics.c.DeviceInfo", "instance");
        reset("com.zalvidor.mangoage.statistics.c.SessionStore", "instance");
        reset("com.zalvidor.mangoage.statistics.c.CrashHandler", "instance");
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

    /** Runs the main looper until the latest toast reads the text or the time is up. */
    public static boolean toastShown(final String text, long millis) throws Exception {
        return waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        }, millis);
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

    /** Logs the phone's user in at the backend with the app's phone-login request and stores it as the app's login does. */
    public static User login(String phone) throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("methodId", "");
        params.put("phone", phone);
        params.put("", "");
        params.put("utype", 5);
        params.put("pageId", "120");
        return signIn("login", params);
    }

    /**
     * Signs the WeChat user in at the backend with the app's third-party login request; a user without a phone is
     * answered 90000 and stored all the same, as LoginCallback does.
     */
    public static User loginWeixin(String openid) throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("functionId", "");
        params.put("openid", openid);
        params.put("unionid", "");
        params.put("utype", 1);
        params.put("pageId", "110");
        return signIn("requestsignin", params);
    }

    private static User signIn(String tag, Map<String, Object> params) throws Exception {
        LoginInfo info = ((LoginResponse) request(tag, params, LoginResponse.class)).getLoginInfo();
        UserSession.setShippingAddress(info.getAddressPage());
        UserSession.setOrder(info.getOrderPage());
        User user = info.getUser();
        MangoApplication.getInstance().getDataManager().saveUser(user);
        return user;
    }

    /** Posts the request through the app's ApiClient as its screens do; returns the answer: the bean, or the VolleyError. */
    public static Object request(String tag, Map<String, Object> params, Class<?> bean) throws Exception {
        final Object[] answer = new Object[1];
        ApiClient.getInstance(RuntimeEnvironment.getApplication()).sendRequestWithDefaultUrl(tag, "post", params,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(String url, Object response) {
                        answer[0] = response;
                    }

                    @Override
                    public void onError(String url, VolleyError error) {
                        answer[0] = error;
                    }
                }, bean);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        }, 10000);
        return answer[0];
    }

    /** Fetches the show (SAO00004) with the app's own request, which stores it as the app's home info. */
    public static void fetchHomeInfo() throws Exception {
        final boolean[] done = new boolean[1];
        ApiClient.getInstance(RuntimeEnvironment.getApplication()).fetchHomeInfo("", new ResponseCallback() {
            @Override
            public void onSuccess(String url, Object response) {
                done[0] = true;
            }

            @Override
            public void onError(String url, VolleyError error) {
                done[0] = true;
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        }, 10000);
    }

    /** Starts the activity that the intent names, through its whole creation as the system would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Logs the phone's user in, fetches the show and opens the tab host as a login does. The show's phase is set
     * to ON: the OFF and PRE children of tab 2, the tab shown first, stop at the first commit's blanked animation
     * frames. Needs the tests' BlankColorShadow for the blanked colour of every fragment.
     */
    public static MainActivityNew2 openTabHost(String phone) throws Exception {
        login(phone);
        fetchHomeInfo();
        MangoApplication.getInstance().getDataManager().shoppingStatus.write(ShoppingStatus.ON);
        return (MainActivityNew2) open(new Intent(RuntimeEnvironment.getApplication(), MainActivityNew2.class));
    }

    /** Taps the tab and then the row in it, as a user would, and opens the screen that the row starts. */
    public static Activity openFromTab(MainActivityNew2 host, int tab, int row) throws Exception {
        host.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(row).performClick();
        return open(nextStarted(host, 1000));
    }

    /** The activity's fragment of that type, or null. */
    public static <T> T fragment(FragmentActivity activity, Class<T> type) {
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The texts of that view in the list's rows (as its adapter draws them), each followed by "|". */
    public static String rowTexts(ListView list, int textId) {
        StringBuilder texts = new StringBuilder();
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            texts.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText()).append('|');
        }
        return texts.toString();
    }
}
