/*
 * Starts the share activity in one of three modes, each marked by its own action string. The
 * intent extras carry the goods, page number or share params that mode needs. A ShareCallback can
 * be kept in a static field so it outlives any one launcher.
 */
package com.zalvidor.mangoage.libs.share;

import android.app.Activity;
import android.content.Intent;

import com.zalvidor.mangoage.bean.ShareGoods;
import com.zalvidor.mangoage.bean.ShareParams;

public class ShareLauncher {
	private Activity activity;
	public static String shareAction = "action.intent.share";
	public static String donateAction = "action.intent.share.donate";
	public static String fromWebAction = "action.intent.share.from_web";
	/**
	 * Static, so a single callback is shared by all launchers and stays until it is replaced.
	 */
	public static ShareCallback callback;

	public ShareLauncher(Activity activity) {
		this.activity = activity;
	}

	public static void setCallback(ShareCallback callback) {
		ShareLauncher.callback = callback;
	}

	public void shareGoods(int pageNum, ShareGoods shareGoods) {
		Intent shareIntent = new Intent(shareAction);
		shareIntent.putExtra("shareGoods", shareGoods);
		shareIntent.putExtra("pageNum", pageNum);
		// setClass makes the intent explicit, so the system delivers it to ShareActivity whatever
		// the action, and the action travels along as data.
		shareIntent.setClass(activity, ShareActivity.class);
		activity.startActivity(shareIntent);
	}

	public void shareFromWeb(ShareParams shareParams) {
		Intent shareIntent = new Intent(fromWebAction);
		shareIntent.putExtra("shareParams", shareParams);
		shareIntent.setClass(activity, ShareActivity.class);
		activity.startActivity(shareIntent);
	}

	public void shareDonate(ShareParams shareParams, ShareGoods shareGoods) {
		Intent shareIntent = new Intent(donateAction);
		shareIntent.putExtra("shareParams", shareParams);
		shareIntent.putExtra("shareGoods", shareGoods);
		shareIntent.setClass(activity, ShareActivity.class);
		activity.startActivity(shareIntent);
	}
}
