/*
 * Sends a text-and-picture message to Weibo through the SDK API, which the constructor creates and
 * registers with the configured app key. share() checks that the Weibo app is present, builds the
 * message and sends it. Each path that cannot send reports a cancel to ShareActivity's static
 * callback. handleResponse passes the returning Intent to the API.
 */
package com.zalvidor.mangoage.libs.share.platform;

import android.content.Intent;
import android.graphics.Bitmap;

import com.zalvidor.mangoage.bean.ShareParams;
import com.zalvidor.mangoage.libs.share.ShareActivity;
import com.zalvidor.mangoage.util.ShareConfig;
import com.zalvidor.mangoage.util.ToastUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

/**
 * Shares the text with its link, and the loaded picture, to Weibo through the Weibo SDK. The Weibo
 * app answers through ShareActivity.onNewIntent, which passes the Intent to handleResponse. Without
 * the Weibo app the share is reported cancelled.
 */
public class WeiboShareHelper {
	private final ShareActivity activity;
	private final ShareParams params;
	private final IWeiboShareAPI api;

	public WeiboShareHelper(ShareActivity activity, ShareParams params) {
		this.activity = activity;
		this.params = params;
		api = WeiboShareSDK.createWeiboAPI(activity, ShareConfig.loadShareConfig().getProperty("SINA_WEIBO_APP_KEY"));
		// Registration happens here so it always precedes any sendRequest in share().
		api.registerApp();
	}

	public void share() {
		if (!api.isWeiboAppInstalled()) {
			ToastUtils.showShortToast(activity, "新浪微博没有安装");
			reportCancel();
			return;
		}
		WeiboMultiMessage message = new WeiboMultiMessage();
		TextObject text = new TextObject();
		// With text "abc" and url "u" this gives "abc u"; without a url, the text goes alone.
		text.text = params.getUrl() == null ? params.getText() : params.getText() + " " + params.getUrl();
		message.textObject = text;
		Bitmap bitmap = params.getBitmap();
		// A recycled bitmap has no pixels to send, so the message then goes as text only.
		if (bitmap != null && !bitmap.isRecycled()) {
			ImageObject image = new ImageObject();
			image.setImageObject(bitmap);
			message.imageObject = image;
		}
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The current time in milliseconds serves as the request's transaction id.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = message;
		if (!api.sendRequest(request)) {
			reportCancel();
		}
	}

	public void handleResponse(Intent intent, IWeiboHandler.Response response) {
		api.handleWeiboResponse(intent, response);
	}

	private void reportCancel() {
		if (ShareActivity.shareCallback != null) {
			ShareActivity.shareCallback.onCancel("sina");
		}
	}
}
