/*
 * A singleton HandlerThread, named "Statistics", that starts in its constructor. Its methods call
 * StatisticsManager directly on the caller's thread; none of them posts work to this thread's
 * looper.
 */
package com.zalvidor.mangoage.statistics;

import android.content.Context;
import android.os.HandlerThread;

import java.util.HashMap;

public class StatisticsThread extends HandlerThread {

    private StatisticsThread() {
        super("Statistics");
        start();
    }

    private static StatisticsThread instance = null;
    public static synchronized StatisticsThread getInstance() {
        if (instance == null) {
            instance = new StatisticsThread();
        }
        return instance;
    }

    public void init(Context context){
        StatisticsManager.initCrashHandler(context);
    }
    public void onPageStart(String pageName) {
        StatisticsManager.onPageStart(pageName);
    }

    public void onEvent(String pageName, HashMap data) {
        StatisticsManager.onPageEnd(pageName, data);
    }
}
