/*
 * Turns statistics calls into JSON events and passes them to a bound service binder, queuing them
 * until the binder arrives. Each public report method first calls init, which on the first
 * non-null context stores the application context, fetches the session and device helpers, and
 * starts and binds RemoteService. A builder then copies map entries into a JSONObject, and
 * saveEvent forwards the event name and JSON text. Page timing is split across onPageStart and
 * onPageEnd, which share static start and end stamps and a map of start times keyed by page ID, so
 * onPageEnd reports nothing for a page that did not pass through onPageStart first.
 */
package com.zalvidor.mangoage.statistics;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.text.TextUtils;

import com.zalvidor.mangoage.statistics.c.CrashHandler;
import com.zalvidor.mangoage.statistics.c.DeviceInfo;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.statistics.c.SessionStore;
import com.zalvidor.mangoage.statistics.model.CacheEvent;
import com.zalvidor.mangoage.statistics.model.EventType;
import com.zalvidor.mangoage.statistics.server.RemoteService;
import com.zalvidor.mangoage.statistics.server.StatisticsBinder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计分析管理,只进行数据封装和调用Service,业务逻辑在service层
 */
public class StatisticsManager {

    /**
     * Set once by init. onPageStart and onPageEnd return early while it is null, so a report call
     * or initCrashHandler must run before page timing works.
     */
    private static Context appContext;
    private static SessionStore appInfo;
    private static DeviceInfo deviceInfo;

    /**
     * Written by StatisticsServiceConnection on connect and set to null on disconnect, which is
     * why it is package-private; saveEvent checks it to choose between sending an event and
     * queuing it.
     */
    static StatisticsBinder service;

    // 用户访问页面时间
    private static String startSession = null;
    /**
     * Set by onPageStart and read by onPageEnd. It is shared by all pages, so when pages overlap
     * the duration is measured from the most recent start.
     */
    private static long pageStartTime = 0;
    // 用户离开页面时间
    private static String endSession = null;
    private static long pageEndTime = 0;
    // 用户访问指定页面的时间
    private static String pageDuration = null;

    private static String lastEvent = null;
    // 用户最后访问的页面, 如果是第一次记录为"APP_START"
    private static String lastPage = "APP_START";
    private static String currentPage = null;
    private static String pendingKey = "";
    /**
     * 单位ms, 默认为30秒
     */
    private static long sessionTimeout = 1000 * 30;
    private static boolean enabled = true;

    private static HashMap<String, Long> pageTimers = new HashMap<String, Long>();
    private static HashMap<String, String> pageTags = new HashMap<String, String>();

    /**
     * Start time per page ID, written by onPageStart and removed by onPageEnd; onPageEnd ignores
     * an ID that is not present here.
     */
    private static HashMap<String, Long> pageStartTimes = new HashMap<String, Long>();

    /**
     * Events saved while service is null, kept in arrival order; StatisticsServiceConnection
     * replays them and clears the list once the binder arrives.
     */
    static ArrayList<CacheEvent> pendingEvents = new ArrayList<CacheEvent>();

    private static ServiceConnection connection = new StatisticsServiceConnection();

    private static void bindRemoteService(Context context) {

        Logger.log("isServiceConnect ==>>", "bindService");
        // With a null context, for example when saveEvent runs before any init, nothing is bound
        // and the event simply stays queued.
        if (context != null) {
            Intent intent = new Intent(context, RemoteService.class);

            // Starting the service before binding it keeps it running after the connection is
            // unbound.
            context.startService(intent);
            context.bindService(intent, connection,
                    Context.BIND_AUTO_CREATE);
        }

    }

    /**
     * 应用启动
     * @param context
     */
    public static void reportAppStart(Context context){
        // init has to run before buildStartJson because it sets deviceInfo, which supplies the
        // timestamp.
        init(context);
        JSONObject startJSON = buildStartJson();
        saveEvent("start", startJSON);
    }

    private static JSONObject buildStartJson() {

        JSONObject updateJSON = new JSONObject();

        try {
            // 应用程序起动的时间
            updateJSON.put("run", deviceInfo.currentTimestamp());

        } catch (JSONException e) {
            // A failed put is only logged, and the partly filled object is still returned and
            // saved.
            e.printStackTrace();

        }

        return updateJSON;
    }

    /**
     * 分享
     * @param context
     * @param map
     */
    public static void reportShare(Context context, HashMap map) {
        init(context);
        saveEvent("share", buildShareJson(map));
    }

    /**
     * 分享
     * @param map
     * @return
     */
    private static JSONObject buildShareJson(HashMap map) {

        JSONObject updateJSON = new JSONObject();

        try {
            // 上报消息 (分享)
            updateJSON.put("type", map.get("type"));
            // Keys match StatisticsFacade's share map. A missing key gives null, and
            // JSONObject.put with a null value removes the name, so that field is omitted.
            updateJSON.put("id", map.get("id"));
            updateJSON.put("it", map.get("it"));
            Logger.log("getShareJSONObject---------->", updateJSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();

        }

        return updateJSON;
    }

    // {"pid":"log id","p_pid":"上一页面log id","url":"外链的URL"}
    public static void reportOut(Context context, HashMap map) {
        init(context);
        saveEvent("out", buildOutJson(map));
    }

    private static JSONObject buildOutJson(HashMap map) {

        JSONObject updateJSON = new JSONObject();

        try {
            // 上报消息(出栈)
            updateJSON.put("pid", map.get("pid"));
            // p_pid is the previous page's log ID and pid the current one, as set by the facade's
            // out conversion.
            updateJSON.put("p_pid", map.get("p_pid"));
            updateJSON.put("url", map.get("url"));

        } catch (JSONException e) {
            e.printStackTrace();

        }

        return updateJSON;
    }

    // {"pid":"log id"}
    public static void reportAppoint(Context context, HashMap map) {
        init(context);
        saveEvent("appoint", buildAppointJson(map));
    }

    private static JSONObject buildAppointJson(HashMap map) {

        JSONObject updateJSON = new JSONObject();

        try {
            // 上报消息(预约)
            updateJSON.put("pid", map.get("pid"));

        } catch (JSONException e) {
            e.printStackTrace();

        }

        return updateJSON;
    }

    public static void onPageStart(String strPageID) {
        if (appContext == null) {
            Logger.log("Context is null", "call onResume() to initsdk");
            return;
        }
        // onPageEnd saves a page_time event only while this is non-empty, and clears it
        // afterwards.
        currentPage = strPageID;

        pageStartTimes.put(strPageID, System.currentTimeMillis());// 传进来的值
                                                                    // 监控开始页面停留时间,
                                                                    // 方便调用onPageEnd时匹配页面
        if (appContext != null) {
            init(appContext);
            startSession = deviceInfo.currentTimestamp();
            // These are the stamps that buildPageTimeJson reports as "s" and that pageDuration is
            // measured from.
            pageStartTime = System.currentTimeMillis();
        }

    }

    /**
     * @param strPageID
     *            : 当前页面唯一ID
     * @param data
     *            : 页面统计数据 (pid, p_pid, ii, it)
     */
    public static void onPageEnd(String strPageID, HashMap data) {

        if (appContext == null) {
            Logger.log("Context is null", "call onResume() to initsdk");
            return;
        }

        // An end without a matching start is dropped without logging.
        if (!pageStartTimes.containsKey(strPageID)) {
            return;
        }
        // The entry is removed, so a second onPageEnd for the same ID stops at the containsKey
        // check.
        long times = pageStartTimes.remove(strPageID);
        if (times == 0) {
            Logger.log("error : onPageEnd ===>>> ",
                    "do not call onPageStart or the param of pageName is not equal");
            return;
        }
        // 保存当前的状态到session
        if (appContext != null) {
            init(appContext);

            endSession = deviceInfo.currentTimestamp();
            pageEndTime = System.currentTimeMillis();
            // Example: a start at 10000 ms and an end at 12500 ms give "2500".
            pageDuration = "" + (pageEndTime - pageStartTime);

            // Once one onPageEnd has cleared currentPage, further ends are not saved until the
            // next onPageStart sets it again.
            if (!TextUtils.isEmpty(currentPage)) {
                JSONObject updateJSON = buildPageTimeJson(data);
                saveEvent("page_time", updateJSON);
            }

            currentPage = null;

        }

    }

    private static JSONObject buildPageTimeJson(HashMap data) {
        JSONObject updateJSON = new JSONObject();
        try {

            // 上报消息(页面统计)
            updateJSON.put("pid", data.get("pid"));
            // "s" and "e" come from the shared stamps rather than from data, so they belong to the
            // latest start and the current end.
            updateJSON.put("s", startSession); // 调用onPageStart() 时记录
            updateJSON.put("e", endSession); // 调用onPageEnd() 时记录
            updateJSON.put("p_pid", data.get("p_pid"));
            updateJSON.put("ii", data.get("ii"));
            updateJSON.put("it", data.get("it"));

            // Runs before onPageEnd sets currentPage to null, so lastPage keeps the page that just
            // ended.
            lastPage = currentPage;

        } catch (JSONException e) {
            e.printStackTrace();

        }
        return updateJSON;
    }

    /**
     * Reached from StatisticsFacade.init through StatisticsThread. It installs the crash handler
     * as the default uncaught-exception handler for every thread, replacing any default handler
     * set before.
     */
    public static void initCrashHandler(Context context) {
        init(context);
        CrashHandler crashHandler = CrashHandler.getInstance();
        // 注册crashHandler
        crashHandler.init(context);
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    /**
     * @param context
     * @param data
     *            : 取消预约的数据 (pid)
     */
    // {"pid":"log id"}
    public static void reportCancelAppoint(Context context,
            HashMap data) {
        init(context);
        JSONObject updateJSON = buildCancelAppointJson(data);
        saveEvent("cancel_appoint", updateJSON);
    }

    private static JSONObject buildCancelAppointJson(HashMap data) {
        JSONObject updateJSON = new JSONObject();
        try {

            // 上报消息(取消预约)
            updateJSON.put("pid", data.get("pid"));

        } catch (JSONException e) {
            e.printStackTrace();

        }
        return updateJSON;
    }

    public static void saveEvent(String event, JSONObject data) {

        // An empty JSONObject still serialises to "{}", so it passes the emptiness check and is
        // saved.
        if (data == null) {
            return;
        } else {
            try {
                String message = data.toString();
                if (!TextUtils.isEmpty(message)) {
                    if (service != null) {
                        service.saveLog(event, message);
                    } else {

                        // A bind is requested for each event queued while the binder is missing.
                        pendingEvents.add(new CacheEvent(EventType.SAVELOG,
                                event, message));
                        bindRemoteService(appContext);
                    }
                }
            } catch (Exception e) {
                // If saveLog throws, the event is neither sent nor queued.
                e.printStackTrace();
            }
        }
    }
    /**
     * Only the first call with a non-null context takes effect; contexts passed later are ignored.
     */
    public synchronized static void init(Context context) {
        if (appContext == null && null != context) {
            // The application context is stored so that a passed Activity is not held by this
            // static field.
            appContext = context.getApplicationContext();
            appInfo = SessionStore.getInstance(appContext);
            deviceInfo = DeviceInfo.getInstance(appContext);

            // 绑定Service
            bindRemoteService(appContext);

        } else if (appContext == null && null == context) {
            Logger.log("Context is null", "call setContext to set it");
        }

    }
}
