package com.zalvidor.mangoage.statistics;

import android.content.Context;

import java.util.HashMap;

public class StatisticsFacade {

    /**
     * Eager creation runs the constructor during class initialisation; this is what sets thread
     * before any static method uses it.
     */
    private static StatisticsFacade instance = new StatisticsFacade();

    private  StatisticsFacade() {
        thread = StatisticsThread.getInstance();
    }

    /**
     * No initializer on purpose. Static fields initialise in text order, so an "= null" here would
     * wipe the value the constructor above just set.
     */
    private static StatisticsThread thread;

    /**
     * 初始化, 应该在Application#onCreate()入口处调用,当前设置crashHandler
     * @param context 应用程序上下文
     */
    public static void init(Context context){
        thread.init(context);
    }
    /**
     * 启动, 应该在第一个需要调用统计分析的Activity#onCreate()处调用
     * @param context
     */
    public static void start(Context context){
        StatisticsManager.reportAppStart(context);
    }

    /**
     * 分享
     *
     * @param type 分享类型
     * @param id itemId 分享页面类型ID
     * @param itemInfo 分享信息
     */
    public static void share(Context context, int type, String id, String itemInfo){
        StatisticsManager.reportShare(context, convert(type,id,itemInfo));
    }

    /**
     * 预约
     *
     * @param pageID
     *            当前页面唯一ID
     */
    public static void appoint(Context context, int pageID){
        StatisticsManager.reportAppoint(context, convert(pageID));
    }
    /**
     * 取消预约
     *
     * @param pageID
     *            当前页面唯一ID
     */
    public static void cancelAppoint(Context context, int pageID){
        StatisticsManager.reportCancelAppoint(context, convert(pageID));
    }

    /**
     *
     * @param url 外链网址
     * @param pPID
     *            上个页面ID
     * @param pid
     *            当前页面唯一ID
     */
    public static void out(Context context, String url, String pPID, String pid){
        // convert takes pid before pPID, the reverse of this method's parameter order.
        StatisticsManager.reportOut(context,convert(url,pid,pPID));
    }
    /**
     * 统计每个模块的用户进入页面的时间
     *
     * @param strPageID
     *            当前页面唯一ID
     */
    public static void onPageStart(String strPageID) {
        thread.onPageStart(strPageID);
    }

    /**
     * @param strPageID
     *            : 当前页面唯一ID 进入页码
     * @param pk
     *            : 上个页面的 log ID
     * @param pid
     *            : 当前页面唯一ID 在log表中的ID
     * @param ii
     *            : 子集ID
     * @param it
     *            : 项目信息
     */
    public static void onPageEnd(String strPageID, String pk,
            String pid, String ii,
            String it) {
        // pk is stored under the p_pid key.
        thread.onEvent(strPageID, convert(pk, pid,ii,it));
    }
    /**
     * pid is stored as an Integer, so the JSON carries a number, while the other overloads store
     * strings.
     */
    private static HashMap convert(int pageId){
        HashMap map = new HashMap();
        map.put("pid", pageId);
        return map;
    }

    private static HashMap convert(String url, String pid, String pPID){
        HashMap map = new HashMap();
        map.put("url", url);
        map.put("pid", pid);
        map.put("p_pid", pPID);
        return map;
    }

    private static HashMap convert(String pk, String pid, String iid, String it){
        HashMap map = new HashMap();
        map.put("p_pid", pk);
        map.put("pid", pid);
        map.put("ii", iid);
        map.put("it", it);
        return map;
    }

    /**
     * type is stored as an Integer, so the JSON carries it as a number.
     */
    private static HashMap convert(int type, String id, String it){
        HashMap map = new HashMap();
        map.put("type", type);
        map.put("id", id);
        map.put("it", it);
        return map;
    }
}
