package com.zalvidor.mangoage.libs.share.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zalvidor.mangoage.bean.ShareParams;
import com.zalvidor.mangoage.util.ShareConfig;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * Shares a link with title, text and picture to QQ friends or QQ zone through the QQ SDK. Results go
 * to QqShareListener; the QQ app's answer comes back through onActivityResult.
 */
public class QQShareHelper {
	final Activity context;
	final Tencent tencent;
	final int messageWhat = 1;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public QQShareHelper(Activity activity) {
		this.context = activity;
		this.tencent = Tencent.createInstance(ShareConfig.loadShareConfig().getProperty("QQ_APP_KEY"),
				activity.getApplicationContext());
	}

	// keys and types of the QQ SDK's QQShare / QzoneShare: type 1 is a link with picture
	private Bundle toExtras(ShareParams params) {
		Bundle extras = new Bundle();
		extras.putInt("req_type", 1);
		extras.putString("title", params.getTitle());
		extras.putString("summary", params.getText());
		extras.putString("targetUrl", params.getUrl());
		return extras;
	}

	public void shareToQQ(ShareParams params) {
		Bundle extras = toExtras(params);
		extras.putString("imageUrl", params.getImageNetUrl());
		handler.post(new QqShareRunnable(this, extras));
	}

	public void shareToQzone(ShareParams params) {
		Bundle extras = toExtras(params);
		ArrayList<String> images = new ArrayList<String>();
		if (params.getImageNetUrl() != null) {
			images.add(params.getImageNetUrl());
		}
		extras.putStringArrayList("imageUrl", images);
		tencent.shareToQzone(context, extras, new QqShareListener(this));
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		tencent.onActivityResult(requestCode, resultCode, data);
	}
}
