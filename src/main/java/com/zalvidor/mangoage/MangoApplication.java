/*
 * Application subclass that sets up the shared image loader and push service when the process
 * starts, and records itself and its context in static fields for global access. Other code
 * reaches it through getInstance, reads preferences through getDataManager, and gets the signed-in
 * user from getCurrentUser, which reloads it from preferences on each call. Activities registered
 * with addActivity and removeActivity can be finished together with finishAllActivities.
 * getDataManager builds its preferences object from the static instance, so it depends on onCreate
 * having run first.
 */
package com.zalvidor.mangoage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.zalvidor.mangoage.app.AppPreferences;
import com.zalvidor.mangoage.bean.User;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 全局上下文，用于全局变量的管理
 */

public class MangoApplication extends Application {

	private static String TAG = MangoApplication.class.getSimpleName();
	/**
	 * Stays null until onCreate runs, so getAppContext returns null before then.
	 */
	public static Context appContext = null;
	private User user = null;
	private AppPreferences dataManager;
	/**
	 * Activities are kept in the order they were added. removeActivity drops only the first entry
	 * equal to its argument.
	 */
	private List<Activity> activities = new LinkedList();
	private static MangoApplication instance = null;

	public static Context getAppContext() {
		return appContext;
	}

	public static MangoApplication getInstance() {
		if (instance == null)
			instance = new MangoApplication();
		return instance;
	}

	public AppPreferences getDataManager() {
		if (dataManager == null) {
			// Built once and then cached. It is given the static instance, which onCreate sets,
			// rather than this.
			dataManager = new AppPreferences(instance);
		}
		return dataManager;
	}

	public void addActivity(Activity paramActivity) {
		this.activities.add(paramActivity);
	}

	/**
	 * Reads the user from preferences again on every call and overwrites the cached field. Not
	 * named getUser, which the platform's ContextWrapper already declares (returning UserHandle).
	 */
	public User getCurrentUser() {
		user = getDataManager().getUser();
		return this.user;
	}

	public void removeActivity(Activity paramActivity) {
		this.activities.remove(paramActivity);
	}

	public void finishAllActivities() {
		// Calls finish on each registered activity but does not clear the list itself.
		Iterator iterator = this.activities.iterator();
		while (iterator.hasNext()) {
			Activity activity = (Activity) iterator.next();
			activity.finish();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		// The memory cache limit is 2 * 1024 * 1024 = 2,097,152 bytes.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.threadPoolSize(3).denyCacheImageMultipleSizesInMemory().memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple()).build();
		// Initialising here, before any activity is created, lets the adapters call displayImage
		// on the shared ImageLoader.getInstance() loader.
		ImageLoader.getInstance().init(config);
		// Debug output is switched off before the push service is initialised.
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
		// Clearing the cached manager makes the next getDataManager call build a fresh preferences
		// object from this instance.
		dataManager = null;
		this.user = null;
		// Set last, so from here on getInstance returns this object and not a new one.
		instance = this;
	}

	@Override
	public void onLowMemory() {
		Log.e(TAG, "Application onLowMemory()");
		super.onLowMemory();
	}


}
