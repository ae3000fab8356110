/*
 * Handles the prize dialog's button: shows a short toast through ToastUtils, then finishes the
 * MoneyGetActivity reached through the DialogCallback.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.view.View;

import com.zalvidor.mangoage.util.ToastUtils;

class DialogConfirmListener implements View.OnClickListener {

	final DialogCallback parent;

	DialogConfirmListener(final DialogCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		ToastUtils.showShortToast(parent.activity, "");
		parent.activity.finish();

	}
}
