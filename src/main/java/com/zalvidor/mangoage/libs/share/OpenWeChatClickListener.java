/*
 * Click handler that asks the system to view a fixed web address through an ACTION_VIEW intent
 * started from the handler's activity, then dismisses the dialog it was built with.
 */
package com.zalvidor.mangoage.libs.share;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenWeChatClickListener implements View.OnClickListener {
	final Dialog dialog;
	final ShareDialogHandler handler;

	OpenWeChatClickListener(ShareDialogHandler handler, Dialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View paramView) {
		Uri localUri = Uri.parse("http://weixin.qq.com/d");
		Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
		handler.activity.startActivity(localIntent);
		dialog.dismiss();
	}
}
