/*
 * Collects device and app details for statistics and crash reports through one shared instance
 * bound to the application context. Readers that need a permission check it first through
 * hasPermission. When the permission or the value is missing, they return a placeholder instead:
 * an empty string, null or "-1", depending on the method.
 */
package com.zalvidor.mangoage.statistics.c;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.zalvidor.mangoage.util.Logger;

import java.lang.reflect.Method;

public class DeviceInfo {

	private static DeviceInfo instance;

	private Context context;

	private DeviceInfo(final Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Not synchronized. The first non-null context creates the instance and later contexts are
	 * ignored, and the result is null until such a call is made.
	 */
	public static DeviceInfo getInstance(final Context context) {
		if (instance == null && context != null) {
			instance = new DeviceInfo(context);
		}
		return instance;
	}

	/**
	 * Any failure from the platform lookup is printed and turned into a null result.
	 */
	private Object getSystemService(String serviceName) {
		Object obj = null;
		try {
			obj = this.context.getSystemService(serviceName);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return obj;
	}

	/**
	 * 生成参数：timestamp
	 */
	public String currentTimestamp() {
		// Milliseconds since the epoch, as a decimal string.
		return String.valueOf(System.currentTimeMillis());
	}

	public boolean hasPermission(final String permission) {
		return (context.getPackageManager().checkPermission(permission,
				context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
	}

	public String getTopActivityName() {
		String topActivityName = "";
		if (context == null) {
			Logger.info("getActivityName",
					"context is null that do not get the activity's name ");
			return topActivityName;
		}
		final ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Reads the top activity class of the most recent task. Without GET_TASKS the result stays
		// empty.
		if (hasPermission(android.Manifest.permission.GET_TASKS)) {
			topActivityName = activityManager.getRunningTasks(1).get(0).topActivity
					.getClassName();
		} else {
			Logger.info("lost permission", android.Manifest.permission.GET_TASKS);
		}

		return topActivityName;
	}

	/**
	 * Returns null, not an empty string, when READ_PHONE_STATE is not granted.
	 */
	public String getOsVersion() {
		String OsVerson = null;
		if (hasPermission(android.Manifest.permission.READ_PHONE_STATE)) {
			OsVerson = Build.VERSION.RELEASE;
			Logger.error("android_osVersion", "OsVerson" + OsVerson);
		} else {
			Logger.info("android_osVersion", "OsVerson get failed");
		}

		return OsVerson;

	}

	/**
	 * Never returns null: an empty string stands for no context, no permission or no usable ID.
	 */
	public String getDeviceId2() {

		if (null == context) {
			return "";
		}
		String deviceid = null;
		if (hasPermission(android.Manifest.permission.READ_PHONE_STATE)) {
			TelephonyManager mApPmtelephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			
			deviceid = mApPmtelephonyManager.getDeviceId();
			String delete0 = "";
			// Removing zeros exposes IDs made only of zeros, so "000000000000000" becomes "". Like
			// a null or empty ID, that triggers the serial-number fallback.
			if(deviceid!=null)
				delete0 = new String(deviceid).replace("0", "");
			if (TextUtils.isEmpty(deviceid)||TextUtils.isEmpty(delete0)) {
				if (Build.VERSION.SDK_INT >= 9) {
					// 设备ID无效时改用序列号 ro.serialno
					Logger.info("getDeviceID is null ==>>", " getting from the permission READ_PHONE_STATE ==>>");
					try {
						// Reads the ro.serialno system property by reflection through
						// SystemProperties.get(key, default), which yields "unknown" when the
						// property is unset. For this static method the first invoke argument is
						// ignored.
						Class clazz = Class.forName("android.os.SystemProperties");  
						Method get = clazz.getMethod("get", String.class, String.class);  
						String serial =(String)get.invoke(clazz, "ro.serialno", "unknown");
						deviceid = serial;
					} catch (Exception e) {
						deviceid = null;
						Logger.error("getDeviceID ==>>", " deviceid is null ==>>", e);
					}
					
				}
			}
			if(!TextUtils.isEmpty(deviceid)){
				Logger.error("getDeviceID", "deviceId:" + deviceid);
			}else{
				deviceid = "";
				Logger.info("getDeviceID", "deviceId is null");
			}
		} else {
			deviceid = "";
			Logger.info("lost permissioin",
					"lost----->" + android.Manifest.permission.READ_PHONE_STATE);

		}
		return deviceid;
	}

	/**
	 * Returns an empty string when the context is null, the package lookup throws, or the version
	 * name is null or empty.
	 */
	public String getVersionName() {
		String versionName = "";
		PackageInfo packInfo;
		try {
			if (context == null) {
				Logger.info("getVersionName", "context is null");
				return versionName;
			}

			packInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionName = packInfo.versionName;
			if (null == versionName || versionName.length() <= 0) {
				versionName = "";
			}

		} catch (Exception e) {
			Logger.error("getVersionName", "Exception", e);
		}
		return versionName;
	}

	/**
	 * Returns the SIM operator code, or "-1" when the telephony service or the code is
	 * unavailable.
	 */
	public String getCarrier() {

		TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if (null == tManager) {
			return "-1";
		} else {
			String imsi = tManager.getSimOperator();

			if (TextUtils.isEmpty(imsi)) {
				imsi = "-1";
			}
			Logger.error("getCarrier =================>> ", imsi);
			return imsi;

		}
	}

	/**
	 * Orders the pair by orientation. Portrait metrics of 1080 by 1920 give "1080x1920", and
	 * landscape metrics of width 1920 and height 1080 also give "1080x1920".
	 */
	public String getScreenResolution() {

		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		int ori = 0;

		Configuration mConfiguration = context.getResources().getConfiguration();
		ori = mConfiguration.orientation;

		String resolution;

		if (ori == Configuration.ORIENTATION_PORTRAIT) {
			resolution = dm.widthPixels + "x" + dm.heightPixels;
		} else {
			resolution = dm.heightPixels + "x" + dm.widthPixels;
		}

		return resolution;
	}

	public String getModel() {
		return Build.MODEL;
	}
	
	public String getBrand() {
		return Build.BRAND;
	}
}
