/*
 * Turns an uncaught exception into a JSON crash report, stores it and ends the process. init must
 * run first, because it sets the context and the DeviceInfo that the report needs and starts
 * StatisticsManager. On a crash, uncaughtException renders the stack trace and takes its first
 * "Caused by:" line as a short message. It then builds the report, which also saves a "crash"
 * event, writes the report with CrashWriter and kills the process.
 */
package com.zalvidor.mangoage.statistics.c;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zalvidor.mangoage.statistics.StatisticsManager;
import com.zalvidor.mangoage.util.CrashWriter;
import com.zalvidor.mangoage.util.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance;
	private Context context;

	private SessionStore sessionStore;
	private DeviceInfo deviceInfo;

	private CrashHandler() {
	}

	/**
	 * Lazily creates the single handler, and synchronization gives racing callers the same
	 * instance.
	 */
	public static synchronized CrashHandler getInstance() {
		if (instance != null) {
			return instance;
		}
		instance = new CrashHandler();
		return instance;
	}

	/**
	 * Renders the full trace, including any Caused by chain, into an in-memory string.
	 */
	private String getStackTrace(Throwable throwable) {
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		throwable.printStackTrace(printWriter);
		printWriter.close();
		return writer.toString();
	}

	/**
	 * 构建crash报告数据
	 */
	private JSONObject buildCrashReport(String message, String stacktrace) {
		final JSONObject crashReport = new JSONObject();
		// Fields are added only when package info is found. On a JSON or lookup failure the error
		// is printed and the partly filled report, possibly empty, is still returned.
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);

			if (null != packageInfo) {
				String versionName = packageInfo.versionName == null ? "null" : packageInfo.versionName;
				String versionCode = packageInfo.versionCode + "";
				crashReport.put("versionName", versionName);
				crashReport.put("versionCode", versionCode);
				crashReport.put("sdk_version", Build.VERSION.SDK);
				crashReport.put("release_version", Build.VERSION.RELEASE);
				crashReport.put("sdk_int_version", Build.VERSION.SDK_INT);
				crashReport.put("model", Build.MODEL);
				crashReport.put("product", Build.PRODUCT);
				crashReport.put("brand", Build.BRAND);
				crashReport.put("device", Build.DEVICE);
				crashReport.put("host", Build.HOST);
				crashReport.put("phone_id", Build.ID);

				crashReport.put("create_date", deviceInfo.currentTimestamp());
				crashReport.put("page", deviceInfo.getTopActivityName());
				crashReport.put("error_log", message);
				crashReport.put("stack_trace", stacktrace);

				// Runs only after every field is in, so a report that fails earlier reaches the
				// crash log but is not saved as an event.
				StatisticsManager.saveEvent("crash", crashReport);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return crashReport;
	}

	public void init(final Context ctx) {
		this.context = ctx;
		// 初始化统计
		StatisticsManager.init(ctx);
		this.sessionStore = SessionStore.getInstance(ctx);
		this.deviceInfo = DeviceInfo.getInstance(ctx);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		throwable.printStackTrace();
		String message = "";
		String stacktrace = getStackTrace(throwable);
		Logger.error("Exceptcion", "---->" + stacktrace);
		// 解析异常信息提取caused by第一行作为错误简述
		if (stacktrace.contains("Caused by:")) {
			String cause = stacktrace.substring(stacktrace
					.indexOf("Caused by:"));
			String[] lines = cause.split("\n\t");
			if (lines.length >= 1) {
				message = lines[0];
			}
		}

		JSONObject crashReport = buildCrashReport(message, stacktrace);
		CrashWriter.writeCrashLog(crashReport.toString(), context);
		// The process is killed right after the log is written, and the exception is not passed on
		// to any other handler.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
