/*
 * On tap, copies the integral item's code from getCdKey to the system clipboard and confirms with
 * a short toast. integral is read at tap time, so it must be set by then.
 */
package com.zalvidor.mangoage.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.zalvidor.mangoage.util.ToastUtils;

class IntegralCopyCodeClickListener implements View.OnClickListener {
	final IntegralDetailsActivity activity;
	
	IntegralCopyCodeClickListener(final IntegralDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setText(activity.integral.getCdKey());
		ToastUtils.showShortToast(activity, "兑换码已经复制到剪贴板");
	}
}
