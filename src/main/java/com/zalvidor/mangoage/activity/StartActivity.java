/*
 * Runs the launch screen and decides where the app goes next. onCreate starts statistics,
 * refreshes online config, applies the install channel, picks a channel-specific layout, resets
 * the gift values and hands off to StartupTask. Server answers come back through onSuccess and
 * onError, keyed by tag. "tag2" is the version check, whose parameters are built by
 * getRequestParams. Every non-blocking outcome of it leads to a "tag1" home-info fetch. Whatever
 * happens to "tag1", the countdown service starts and navigateNext opens either login or the main
 * screen, then closes this activity.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;
import com.zalvidor.mangoage.bean.HomeInfoResponse;
import com.zalvidor.mangoage.bean.UpDataResponse;
import com.zalvidor.mangoage.bean.User;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.service.saohuo.TimeCountDownService;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.ChannelUtil;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.ConfigHelper;
import com.zalvidor.mangoage.util.InstallationId;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.util.UserSession;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.HashMap;
import java.util.Map;

public class StartActivity extends BaseLoadingActivity {
    private Intent serviceIntent;
    private final int splashDelay = 2000;
    private final int normalMode = 0;
    private final int upgradeMode = 1;
    private ConfigHelper configHelper;
    /**
     * Assigned in onCreate, so it points to the most recently created launch screen.
     */
    public static StartActivity instance = null;

    /**
     * Created in the constructor with this activity, so it exists before onCreate runs.
     */
    StartHandler responseListener;

    public StartActivity() {
        responseListener = new StartHandler(this);
    }

    /**
     * Always returns upgradeMode, which is 1.
     */
    final int getModeFlag() {
        return upgradeMode;
    }

    /**
     * Chooses the next screen from the stored user, after the one-time settings reset has had a
     * chance to clear that user.
     */
    private void navigateNext() {
        Intent intent = new Intent();

        // Stored settings are reset once after the app version changes
        if (CommonUtils.getVersionCode() > UserSession.getVersionCode()) {
            getSettings().clearAll();
            UserSession.setVersionCode(CommonUtils.getVersionCode());
        }
        User user = getSettings().getUser();

        // An id of 0 still becomes the valid text "0", so the explicit zero check is what sends
        // such a user to login.
        if (user == null || !CommonUtils.isValidText(user.getId() + "") || user.getId() == 0) {
            intent.setClass(this, LoginActivity.class);
        } else {
            UserSession.setVersionCode(CommonUtils.getVersionCode());
            intent.setClass(this, MainActivityNew2.class);
        }
        // finish() runs after the transition is set, which removes the launch screen from the back
        // stack so Back does not return to it.
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }


    private InstallationId adHelper;

    /**
     * Startup work runs in StartupTask, which is given this activity.
     */
    private void loadInitialData() {
        StartupTask fillAdTask = new StartupTask(this);
        fillAdTask.execute();
    }

    private void startCountDownService() {
        // The intent is kept in serviceIntent, so the started service can be referred to later.
        serviceIntent = new Intent(this, TimeCountDownService.class);
        startService(serviceIntent);
    }


    @Override
    protected Map<String, Object> getRequestParams() {
        // The outer map is keyed by the request tag "tag2", the same tag onSuccess and onError
        // treat as the version-check answer.
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, Object> parames = new HashMap<String, Object>();
        parames.put("functionId", "APP00001");
        parames.put("version", CommonUtils.getVersionName());
        parames.put("platform", "3");
        params.put("tag2", parames);
        return params;
    }

    @Override
    public void onError(String tag, VolleyError error) {
        super.onError(tag, error);
        // A failed home-info request still moves the user on, exactly as a successful one does.
        if (tag.equals("tag1")) {
            startCountDownService();
            navigateNext();
        } else if (tag.equals("tag2")) {
            // If the version check fails, version status is recorded as 0 and startup goes on with
            // the home-info fetch.
            ApiClient.getInstance(this).fetchHomeInfo("tag1", this);
            UserSession.setVersionStatus(0);

        }
    }

    @Override
    public void onSuccess(String tag, Object response) {
        super.onSuccess(tag, response);
        if (tag.equals("tag1")) {
            // any answer to the show request goes on, as a failed request does
            startCountDownService();
            navigateNext();
        } else if (tag.equals("tag2")) {
            UpDataResponse upDataResponse = (UpDataResponse) response;
            // An update is considered only when status is 1, data is present, and the server
            // version code is above the local one. For example, local 5 and server 7 with uptype 1
            // set version status 1 and continue. A local version of 7 against a server version of
            // 7 falls to status 0 and continues.
            if (upDataResponse.getStatus() == 1) {
                if (upDataResponse.getData() != null && !upDataResponse.getData().equals("")) {
                    if (CommonUtils.getVersionCode() < upDataResponse.getData().getVersionCode()) {
                        if (upDataResponse.getData().getUptype() == 1) {
                            UserSession.setVersionStatus(1);
                            ApiClient.getInstance(this).fetchHomeInfo("tag1", this);
                        } else if (upDataResponse.getData().getUptype() == 0) {
                            UpdateManager manager = new UpdateManager(this);
                            manager.checkUpdate(upDataResponse);
                        } else if (upDataResponse.getData().getUptype() == 2) {
                            UpdateManager manager = new UpdateManager(this);
                            manager.showMaintenance(upDataResponse.getData().getDescrip());
                        } else {
                            UserSession.setVersionStatus(0);
                            ApiClient.getInstance(this).fetchHomeInfo("tag1", this);
                        }
                    } else {
                        UserSession.setVersionStatus(0);
                        ApiClient.getInstance(this).fetchHomeInfo("tag1", this);
                    }
                } else {
                    UserSession.setVersionStatus(0);
                    ApiClient.getInstance(this).fetchHomeInfo("tag1", this);
                }
            } else {
                UserSession.setVersionStatus(0);
                ApiClient.getInstance(this).fetchHomeInfo("tag1", this);
            }
        }

    }

    @Override
    protected String getRequestMethod() {
        return "post";
    }

    @Override
    protected Class getResponseClass() {
        // Tells the base loading activity to parse replies as HomeInfoResponse.
        return HomeInfoResponse.class;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsFacade.start(StartActivity.this);
        StatisticsFacade.init(StartActivity.this);
        configHelper = new ConfigHelper(this);
        adHelper = new InstallationId();
        // The online config is refreshed before "channelShow" is read, and a value of "1" shows
        // the channel name in a toast.
        OnlineConfigAgent.getInstance().updateOnlineConfig(this);
        String channelShow=OnlineConfigAgent.getInstance().getConfigParams(this,"channelShow");
        instance = this;

        String channel = ChannelUtil.getChannel(this);
        // The channel name is passed to analytics before any layout is chosen, and two named
        // channels get their own start layouts.
        AnalyticsConfig.setChannel(channel);
        if(channelShow.equals("1")){
            ToastUtils.showLongToast(this,channel);
        }

        if (channel.equals("tuiguang001")) {
            setContentView(R.layout.activity_start_baidu);
        } else if (channel.equals("tuiguang003")) {
            setContentView(R.layout.activity_start_360);
        } else {
            setContentView(R.layout.activity_start_new2);
        }

        // Both gift values are reset on every launch, before any startup work begins.
        UserSession.setGiftId("-1");
        UserSession.setGift("-2");
        loadInitialData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, so time on this page is measured between resume and
        // pause.
        StatisticsFacade.onPageEnd(StartActivity.class.getSimpleName(), "", "", "", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsFacade.onPageStart(StartActivity.class.getSimpleName());
    }
}
