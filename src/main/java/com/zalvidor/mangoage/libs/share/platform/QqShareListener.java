/*
 * Receives QQ share results and forwards them to the static ShareActivity callback under channel
 * "qq". Completion reports success and shows a toast. Cancel and error both report cancel, and
 * error also logs the SDK message and code.
 */
package com.zalvidor.mangoage.libs.share.platform;

import android.os.Message;
import android.widget.Toast;

import com.zalvidor.mangoage.libs.share.ShareActivity;
import com.zalvidor.mangoage.util.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqShareListener implements IUiListener {
	final QQShareHelper helper;

	QqShareListener(QQShareHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onCancel() {
		// The callback is optional, so each use is guarded by a null check.
		if (ShareActivity.shareCallback != null) {
			ShareActivity.shareCallback.onCancel("qq");
		}
	}

	@Override
	public void onComplete(Object arg0) {
		if (ShareActivity.shareCallback != null) {
			ShareActivity.shareCallback.onSuccess("qq");
		}
		// Uses the helper's context, so that context must still be usable when the SDK calls back.
		Toast.makeText(helper.context, "分享成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(UiError arg0) {
		Message msg = Message.obtain();
		msg.what = helper.messageWhat;
		msg.obj = arg0.errorMessage;
		if (ShareActivity.shareCallback != null) {
			ShareActivity.shareCallback.onCancel("qq");
		}
		Logger.error("share_debug", "errorMessage-----" + arg0.errorMessage
				+ arg0.errorCode);
	}
}
