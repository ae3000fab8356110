/*
 * Keeps the shopping status in step with the server's home-info schedule and publishes each status
 * to preferences and a broadcast. On every start it turns the periodic sync Timer on or off from a
 * remote config value, then applies the stored home info or fetches it. applyHomeInfo picks the
 * phase from the server-adjusted current time and starts a countdown whose finish calls it again.
 * When no phase applies, it starts the two-hour refresh loop, and a usable fetch result stops that
 * loop.
 */
package com.zalvidor.mangoage.service.saohuo;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.app.AppPreferences;
import com.zalvidor.mangoage.app.LocalDataManager;
import com.zalvidor.mangoage.app.SubscribeReminder;
import com.zalvidor.mangoage.bean.HomeInfo;
import com.zalvidor.mangoage.bean.HomeInfoResponse;
import com.zalvidor.mangoage.bean.SubscribeInfo;
import com.zalvidor.mangoage.bean.SubscribeResponse;
import com.zalvidor.mangoage.bean.User;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DateFormatUtil;
import com.zalvidor.mangoage.util.Logger;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TimeCountDownService extends Service implements ResponseCallback {

    private final String tag = "TimeCountDownService";

    //同步循环首次执行延迟5秒
    private final int startDelay = 5000;
    //首页数据刷新时间间隔，暂设定2个小时
    private final int refreshInterval = 2 * 60 * 60 * 1000;

    /**
     * Daemon Timer made in onCreate, so its thread does not keep the process alive.
     */
    private Timer timer;
    /**
     * Set when the refresh loop is posted, so scheduleRefresh posts it only once; onSuccess and
     * onDestroy clear it when they remove the runnable.
     */
    private boolean refreshScheduled;
    private Runnable refreshRunnable;
    //同步扫货循环
    private boolean syncScheduled;
    //同步扫货间隔开始时间
    private int maxSyncWindow = 20 * 60 * 1000;
    //同步扫货间隔结束时间
    private int minSyncWindow = 5 * 60 * 1000;
    //进行数据同步的循环
    TimerTask syncTask;
    //本地偏好保存
    private AppPreferences homeInfoStore;
    //当前扫货状态
    private ShoppingStatus shoppingStatus = ShoppingStatus.OFF;

    /**
     * Bound to the main looper, since the system constructs services on the main thread;
     * RefreshRunnable posts itself here.
     */
    Handler handler = new Handler();
    //倒计时器
    private CountDownTimerHelper countDownTimer;

    public TimeCountDownService() {
        refreshScheduled = false;
        refreshRunnable = new RefreshRunnable(this);
        syncTask = new SyncTimerTask(this);
    }

    private void publishStatus() {
        Logger.error("jdoe", "mCurrentStatus--------->" + shoppingStatus);
        homeInfoStore.shoppingStatus.write(shoppingStatus);
        SaohuoBroadcastManager.broadcastStatus(this, shoppingStatus);
    }

    /**
     * Cancels any running countdown first, so only one timer drives transitions. It then converts
     * the schedule from seconds to milliseconds and compares it with the server-adjusted time.
     */
    void applyHomeInfo(HomeInfo homeInfo) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        long preBegingTime = CommonUtils.secondsToMillis(homeInfo.getBeginPreheatTime());
        long preEndTime = CommonUtils.secondsToMillis(homeInfo.getEndPreheatTime());
        long showBeginTime = CommonUtils.secondsToMillis(homeInfo.getBeginShowTime());
        long showEndTime = CommonUtils.secondsToMillis(homeInfo.getEndShowTime());
        long currentTime = CommonUtils.toServerTime(System.currentTimeMillis());

        Logger.error("jdoe", "preBegingTime--->" + DateFormatUtil.format(preBegingTime));
        Logger.error("jdoe", "preEndTime------>" + DateFormatUtil.format(preEndTime));
        Logger.error("jdoe", "showBeginTime--->" + DateFormatUtil.format(showBeginTime));
        Logger.error("jdoe", "showEndTime----->" + DateFormatUtil.format(showEndTime));
        Logger.error("jdoe", "currentTime--------->" + DateFormatUtil.format(currentTime));
        Logger.error("jdoe", "curStatus--------->" + homeInfo.getCurStatus());

        long downTime = 0;
        // Phases are tested in order: OFF before preheat, PRE until preheat end, VCR for 5000 ms
        // from show begin, ON until show end, and CLOSE otherwise. With show begin at t and now at
        // t+2000, VCR is chosen with a 3000 ms countdown. A time between preheat end and show
        // begin falls through to CLOSE.
        if (homeInfo == null || homeInfo.isExpired()) {
            //关 ：（无扫货）
            shoppingStatus = ShoppingStatus.OFF;
            publishStatus();
            // No countdown starts here; the refresh loop fetches new info, and a usable response
            // calls back into this method.
            scheduleRefresh();
        } else if (currentTime < preBegingTime) {
            //关 ：（无扫货）预热未开始
            shoppingStatus = ShoppingStatus.OFF;
            publishStatus();
            downTime = preBegingTime - currentTime;
            // When the countdown ends, HomeInfoCountDownListener calls this method again with the
            // same info, which then lands in the next phase.
            startCountDown(homeInfo, downTime);
        } else if (currentTime <= preEndTime) {
            //预 ：（预热）
            shoppingStatus = ShoppingStatus.PRE;
            publishStatus();
            downTime = preEndTime - currentTime;
            startCountDown(homeInfo, downTime);
        } else if (currentTime >= showBeginTime && currentTime <= (showBeginTime + 5 * 1000)) {
            //VCR：录像播放阶段
            shoppingStatus = ShoppingStatus.VCR;
            publishStatus();
            downTime = (showBeginTime + 5 * 1000) - currentTime;
            startCountDown(homeInfo, downTime);
        } else if (currentTime >= (showBeginTime + 5 * 1000) && currentTime <= showEndTime) {
            //开 ：（扫货中）开始晒货
            shoppingStatus = ShoppingStatus.ON;
            publishStatus();
            downTime = showEndTime - currentTime;
            startCountDown(homeInfo, downTime);
        } else {
            //关 ：（无扫货）晒货已过
            shoppingStatus = ShoppingStatus.CLOSE;
            publishStatus();
            homeInfoStore.homeInfo.reset();
            scheduleRefresh();
        }
    }

    /**
     * Ticks are 1000 ms apart. A downTime of 0 makes start finish at once, so applyHomeInfo runs
     * again before this method returns.
     */
    private void startCountDown(HomeInfo homeInfo, long downTime) {
        Logger.error("jdoe", "startCountDownTimer----->" + downTime);
        countDownTimer = new CountDownTimerHelper(downTime, 1000);
        countDownTimer.setListener(new HomeInfoCountDownListener(this, homeInfo));
        countDownTimer.start();
    }

    /**
     * First schedules reminders for every local subscription returned by querySubscribes(1). Then,
     * for each server item whose id matches a remaining local entry, it schedules a reminder with
     * the server copy and removes that local entry, so each local entry matches at most once. With
     * local ids 3 and 5 and server ids 5 and 7, both local entries are scheduled, then server 5 is
     * scheduled again, and 7 is skipped.
     */
    void syncSubscribes(List<SubscribeInfo> list) {
        List<SubscribeInfo> localSubscribes = LocalDataManager.getInstance(this)
                .querySubscribes(1);
        SubscribeReminder.getInstance(this).scheduleAll(this, localSubscribes);
        for (SubscribeInfo si : list) {
            if (localSubscribes.size() > 0) {
                for (int i = 0; i < localSubscribes.size(); i++) {
                    SubscribeInfo localSi = localSubscribes.get(i);
                    if (localSi.getId() != si.getId()) continue;
                    SubscribeReminder.getInstance(this).scheduleReminder(this, si);
                    localSubscribes.remove(localSi);
                    break;
                }
            }
        }
    }

    /**
     * Posts without delay, so the first fetch runs on the next main-loop pass, and RefreshRunnable
     * then repeats every two hours.
     */
    private void scheduleRefresh() {
        if (!refreshScheduled) {
            refreshScheduled = true;
            handler.post(refreshRunnable);
        }
    }

    /**
     * The period is minSyncWindow as it stands at this call; later changes made by syncSaohuo do
     * not alter it. The flag matters because scheduling the same TimerTask twice throws
     * IllegalStateException.
     */
    private void startSyncLoop() {
        if (!syncScheduled) {
            syncScheduled = true;
            timer.schedule(syncTask, startDelay, minSyncWindow);
        }
    }

    /**
     * Remote config values are in minutes, so "30" becomes 1800000 ms. The method acts only when
     * the stored preheat start lies strictly inside the window ahead of now, for example 10
     * minutes with the defaults of 5 and 20. It then refetches home info and requests page 1 of 10
     * subscriptions, adding the token when a user is present.
     */
    final void syncSaohuo() {
        String maxTime = OnlineConfigAgent.getInstance().getConfigParams(this, "LOOP_MAX_TIME_ONLINE");
        String minTime = OnlineConfigAgent.getInstance().getConfigParams(this, "LOOP_MIN_TIME_ONLINE");
        if (!TextUtils.isEmpty(maxTime)) {
            maxSyncWindow = Integer.parseInt(maxTime) * 60 * 1000;
        }
        if (!TextUtils.isEmpty(minTime)) {
            minSyncWindow = Integer.parseInt(minTime) * 60 * 1000;
        }

        HomeInfo homeInfo = homeInfoStore.getHomeInfo();
        if (homeInfo != null && !homeInfo.isExpired()) {
            long currentTime = CommonUtils.toServerTime(System.currentTimeMillis());
            long diff = CommonUtils.secondsToMillis(homeInfo.getBeginPreheatTime()) - currentTime;
            if (diff > minSyncWindow && diff < maxSyncWindow) {
                ApiClient.getInstance(this).fetchHomeInfo("", this);
                HashMap<String, Object> mapData = new HashMap<>();
                mapData.put("functionId", "SAO00001");
                User user = MangoApplication.getInstance().getDataManager().getUser();
                if (user != null) {
                    mapData.put("token", user.getToken());
                }
                mapData.put("pageNum", 1);
                mapData.put("pageSize", 10);
                ApiClient.getInstance(this).sendRequestWithDefaultUrl("", "post", mapData, new SubscribeSyncListener(this), SubscribeResponse.class);
            }
        }
    }

    /**
     * Enabled by default; only the exact value "0" disables sync, and any other non-empty value
     * keeps it on.
     */
    private boolean isSyncEnabled() {
        boolean result = true;
        String enable = OnlineConfigAgent.getInstance().getConfigParams(this, "TimeCountDownService2online");
        if (!TextUtils.isEmpty(enable)) {
            if (enable.equals("0")) {
                result = false;
            } else if (enable.equals("1")) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void onError(String tag, VolleyError error) {
        scheduleRefresh();
    }

    /**
     * A response is usable only with status 1, home info present and a nonzero curStatus. A usable
     * response stops the refresh loop before the new info is applied; any other outcome starts the
     * loop or leaves it running.
     */
    @Override
    public void onSuccess(String tag, Object response) {
        if (response != null) {
            HomeInfoResponse resp = (HomeInfoResponse) response;
            if (resp.getStatus() == 1 && resp.getHomeInfo() != null && resp.getHomeInfo().getCurStatus() != 0) {
                refreshScheduled = false;
                handler.removeCallbacks(refreshRunnable);
                applyHomeInfo(resp.getHomeInfo());
            } else {
                scheduleRefresh();
            }
        } else {
            scheduleRefresh();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        homeInfoStore = new AppPreferences(this);
        timer = new Timer(true);
    }

    /**
     * Clears refreshScheduled together with the callback so the flag matches the handler.
     * Timer.cancel lets a running sync task finish but schedules no more runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        refreshScheduled = false;
        handler.removeCallbacks(refreshRunnable);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        Logger.error("jdoe", "TimeCountDownService----onDestroy----->" + shoppingStatus);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.error("jdoe", "onStartCommand");
        // A cancelled Timer cannot take new tasks, so a fresh Timer and task are made when sync
        // is disabled, letting a later start turn the loop on again.
        if (isSyncEnabled()) {
            startSyncLoop();
        } else {
            if (timer != null) {
                timer.cancel();
                timer = new Timer(true);
                syncTask = new SyncTimerTask(this);
                syncScheduled = false;
            }
        }
        // Valid stored info is applied without a network call. Otherwise OFF is published first,
        // so listeners have a status while the fetch runs, and the result arrives in onSuccess or
        // onError.
        HomeInfo homeInfo = homeInfoStore.getHomeInfo();
        if (homeInfo == null || homeInfo.isExpired()) {
            shoppingStatus = ShoppingStatus.OFF;
            publishStatus();
            ApiClient.getInstance(this).fetchHomeInfo("", this);
        } else {
            applyHomeInfo(homeInfo);
        }
        super.onStartCommand(intent, flags, startId);
        return START_REDELIVER_INTENT;
    }
}
