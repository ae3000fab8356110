/*
 * Static helpers used across the app: screen and pixel metrics, date, time and duration text,
 * version lookups for the installed package, a web user-agent string, launch intents for
 * AddAuctionActivity and WebActivity, network checks, server-time correction, click debouncing,
 * MD5 hex digests and keyboard hiding. Most methods are independent and keep no state; the one
 * shared value is the static lastClickTime that isRapidClick reads and updates. openWebPage checks
 * isNetworkAvailable, which reads the active network from getNetworkInfo, and buildUserAgent
 * combines normalizeLanguage and getVersionName with two string resources.
 */
package com.zalvidor.mangoage.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.AddAuctionActivity;
import com.zalvidor.mangoage.activity.WebActivity;
import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

	/**
	 * Width in pixels of the default display of the activity's window manager.
	 */
	public static int getScreenWidth(Activity mActivity) {
		WindowManager wm = mActivity.getWindowManager();
		int screenWidth = wm.getDefaultDisplay().getWidth();
		return screenWidth;
	}

	/**
	 * Formats epoch milliseconds with the device's default time zone and locale; a new
	 * SimpleDateFormat on each call keeps that non-thread-safe formatter from being shared.
	 */
	public static String formatDateTime(long time) {
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(time));
	}

	public static String formatTime(long time) {
		return new SimpleDateFormat("HH:mm:ss").format(new Date(time));
	}

	/**
	 * Turns a span in milliseconds into hh:mm:ss and drops leftover milliseconds: 3723500 gives
	 * hour 1, minute 123500/60000 = 2 and second 3500/1000 = 3, so "01:02:03"; 100 hours prints as
	 * "100:00:00".
	 */
	public static String formatDuration(int duration) {
		int hour = duration / (60 * 60 * 1000);
		int minute = (duration - hour * 60 * 60 * 1000) / (60 * 1000);
		int second = (duration - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;
		if (second >= 60) {
			second = second % 60;
			minute = minute + second / 60;
		}
		if (minute >= 60) {
			minute = minute % 60;
			hour = hour + minute / 60;
		}
		// Each field gets a leading zero only when it is below 10, so 7 becomes "07" and 12 stays
		// "12".
		String hr = hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour);
		String mi = minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute);
		String se = second < 10 ? "0" + String.valueOf(second) : String.valueOf(second);
		return hr + ":" + mi + ":" + se;
	}

	/**
	 * return current Version Code
	 */
	public static int getVersionCode() {
		// Reads the versionCode of this app's own package; the result stays 0 when the lookup
		// throws NameNotFoundException.
		Context ctx = MangoApplication.getAppContext();
		PackageManager pm = ctx.getPackageManager();
		int versionCode = 0;
		try {
			versionCode = pm.getPackageInfo(ctx.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

	/**
	 * Maps the obsolete ISO 639 codes that Java's Locale has reported for Hebrew, Indonesian and
	 * Yiddish to their current codes; null passes through and every other code is returned
	 * unchanged.
	 */
	private static String normalizeLanguage(String language) {
		if (language == null) {
			return null;
		} else if ("iw".equals(language)) {
			return "he";
		} else if ("in".equals(language)) {
			return "id";
		} else if ("ji".equals(language)) {
			return "yi";
		} else {
			return language;
		}
	}

	public static String getVersionName() {
		Context ctx = MangoApplication.getInstance();
		PackageManager pm = ctx.getPackageManager();
		// "1.0" is returned only when the package lookup throws; a successful lookup returns
		// whatever versionName the package declares.
		String versionName = "1.0";
		try {
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}

	public static int dpToPx(Context context, float val) {
		Resources r = context.getResources();
		float px = val * r.getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3 dp at
		// density 1.5 is 4.5 px, plus 0.5 gives 5.
		return (int) (px + 0.5f);
	}

	/**
	 * Builds the "release; language-country; model Build/id" part, for example "4.4.2; zh-cn;
	 * <model> Build/<id>" for release 4.4.2 and locale zh_CN, then fills the web_user_agent format
	 * string with that part, the target text and getVersionName, in that order.
	 */
	public static String buildUserAgent(Context context, Locale locale) {
		StringBuffer buffer = new StringBuffer();
		String version = Build.VERSION.RELEASE;
		if (version.length() > 0) {
			// A release string that does not start with a digit is replaced by 4.1.1, and an empty
			// one by 1.0.
			if (Character.isDigit(version.charAt(0))) {
				buffer.append(version);
			} else {
				buffer.append("4.1.1");
			}
		} else {
			buffer.append("1.0");
		}
		buffer.append("; ");
		String language = locale.getLanguage();
		if (language != null) {
			buffer.append(normalizeLanguage(language));
			String country = locale.getCountry();
			if (country != null) {
				buffer.append("-");
				buffer.append(country.toLowerCase());
			}
		} else {
			buffer.append("en");
		}
		buffer.append(";");
		// The model is added only on release builds, where CODENAME is REL; other builds skip it
		// but still get the Build/ id.
		if ("REL".equals(Build.VERSION.CODENAME)) {
			String model = Build.MODEL;
			if (model.length() > 0) {
				buffer.append(" ");
				buffer.append(model);
			}
		}
		String id = Build.ID;
		if (id.length() > 0) {
			buffer.append(" Build/");
			buffer.append(id);
		}
		String target = context.getResources().getText(R.string.web_user_agent_target_content).toString();
		return String.format(context.getResources().getText(R.string.web_user_agent).toString(), buffer, target,
				getVersionName());
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * True only for non-null text that is neither empty nor the literal four-letter string null.
	 */
	public static boolean isValidText(String text) {
		return text != null && !"".equals(text) && !"null".equals(text);
	}

	/**
	 * Packs the template fields, gid and pageId as extras under fixed key names and starts
	 * AddAuctionActivity with the given action; the receiving side must read these same names.
	 */
	public static void startAddAuctionActivity(Context context, String tpName, String tpimage, int tpid, int tptype,
			int gid, String action, String pageId) {
		Intent intent = new Intent();
		intent.putExtra("tpName", tpName);
		intent.putExtra("tpimage", tpimage);
		intent.putExtra("tpid", tpid);
		intent.putExtra("tptype", tptype);
		intent.putExtra("gid", gid);
		intent.setAction(action);
		intent.setClass(context, AddAuctionActivity.class);
		intent.putExtra("pageId", pageId);
		context.startActivity(intent);
	}

	/**
	 * Without a network it shows a short toast and returns before the URL is checked; with one, a
	 * null or empty URL does nothing, and otherwise WebActivity starts with the URL, title, pageId
	 * and, as from, the page code StatisticsUtils gives for webStatus.
	 */
	public static void openWebPage(Context context, String title, String url, WebStatus webStatus, String pageId) {
		if (!isNetworkAvailable()) {
			ToastUtils.showShortToast(context, "无网络");
			return;
		}
		if (!TextUtils.isEmpty(url)) {
			Intent intent = new Intent();
			intent.putExtra("pageId", pageId);
			intent.putExtra("url", url);
			intent.putExtra("title", title);
			intent.putExtra("from", StatisticsUtils.getPageCode(webStatus));
			intent.setClass(context, WebActivity.class);
			context.startActivity(intent);
		}
	}

	/**
	 * Shifts a local timestamp by the stored offset: local 1000 with offset 250 gives 1250, so a
	 * positive offset means the server clock is ahead.
	 */
	public static long toServerTime(long localTimeMillis) {
		return localTimeMillis + MangoApplication.getInstance().getDataManager().timeOffset.read();
	}

	public static boolean isNetworkAvailable() {
		NetworkInfo info = getNetworkInfo();
		// No active network gives null and therefore false; otherwise the active network's
		// isAvailable decides.
		return info != null ? info.isAvailable() : false;
	}

	/**
	 * 获取当前可用的网络
	 */
	public static NetworkInfo getNetworkInfo() {
		ConnectivityManager connectivity = (ConnectivityManager) MangoApplication.getInstance().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo active = connectivity.getActiveNetworkInfo();
		return active;
	}

	/**
	 * 时间戳转换为毫秒单位
	 */
	public static long secondsToMillis(long timestamp) {
		// Seconds to milliseconds, e.g. 1500 becomes 1500000.
		return 1000L * timestamp;
	}

	/**
	 * Time of the last click that isRapidClick accepted; it is static, so every caller in the
	 * process shares this one value.
	 */
	private static long	lastClickTime;

	/**
	 * 是否是快速点击
	 * 
	 * @return 距上次记录的点击不足 800 毫秒时返回 true
	 */
	public static boolean isRapidClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// Only an accepted click moves lastClickTime, so the 800 ms window counts from the last
		// accepted click: with one accepted at 0, a click at 500 is rapid and one at 900 is
		// accepted and becomes the new base; a difference of 0 or less is also accepted.
		if (0 < timeD && timeD < 800) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * Returns the 32-character lowercase hex MD5 of the string's bytes in the platform default
	 * charset, or null when anything throws, including a null argument.
	 */
	public static final String md5(String string) {
		byte[] hash = null;
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		String hash_md5 = null;
		try {
			hash = string.getBytes();
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(hash);
			byte messageDigest[] = md.digest();
			// Create Hex String
			char str[] = new char[16 * 2];
			int k = 0;
			for (int i = 0; i < 16; i++) {
				byte byte0 = messageDigest[i]; // 取第 i 个字节
				// Example: the digest byte 0xA3 is -93 as a Java byte; its high nibble maps to a
				// and its low nibble to 3, so "a3" is appended.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf]; // 取字节中高 4 位的数字转换,>>>
															// 为逻辑右移，将符号位一起右移
				str[k++] = hexDigits[byte0 & 0xf]; // 取字节中低 4 位的数字转换
			}
			hash_md5 = new String(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hash_md5;
	}

	/**
	 * 隐藏输入法的键盘
	 * 
	 * @param activity
	 *            当前的 Activity
	 */
	public static void hideKeyboard(Activity activity) {
		// peekDecorView does not create the decor view; when none exists yet, there is no window
		// token and the hide call is skipped.
		View view = activity.getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static int getScreenHeight(Activity activity) {
		WindowManager wm = activity.getWindowManager();
		int screenHeight = wm.getDefaultDisplay().getHeight();
		return screenHeight;
	}
}
