/*
 * Shows a toast from any thread. On the main looper it calls Toast directly; on any other thread
 * it casts the context to Activity and posts one of the three toast tasks through runOnUiThread. A
 * non-Activity context used off the main thread throws ClassCastException.
 */
package com.zalvidor.mangoage.util;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
	/**
	 * 短的Toast提示信息(来自资源ID)，若要在子线程中调用，请确保ctx是activity的上下文
	 * 
	 * @param ctx
	 *            应用程序上下文
	 * @param messageId
	 *            提示信息
	 */
	public static void showToast(Context ctx, int messageId) {
		// myLooper is null on a thread without a Looper, so such a thread also takes the posting
		// branch.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(ctx, messageId, Toast.LENGTH_SHORT).show();
		} else {
			Activity activity = (Activity) ctx;
			activity.runOnUiThread(new ShortResToastTask(ctx, messageId));
		}
	}

	/**
	 * 较长时间显示的的Toast提示信息(来自字符串)
	 * 
	 * @param ctx
	 *            应用程序上下文
	 * @param msg
	 *            提示信息
	 */
	public static void showLongToast(Context ctx, String msg) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
		} else {
			Activity activity = (Activity) ctx;
			activity.runOnUiThread(new LongToastTask(ctx, msg));
		}
	}

	/**
	 * 短的Toast提示信息(来自字符串)，若要在子线程中调用，请确保ctx是activity的上下文
	 * 
	 * @param ctx
	 *            若在子线程中，请确保ctx是activity的上下文，否则将会报异常！
	 * @param msg
	 *            提示信息
	 */
	public static void showShortToast(Context ctx, final String msg) {
		// Only this method ignores a null context; showToast and showLongToast pass it on
		// unchecked.
		if (ctx != null) {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
			} else {
				Activity activity = (Activity) ctx;
				activity.runOnUiThread(new ShortToastTask(ctx, msg));
			}
		}
	}
}
