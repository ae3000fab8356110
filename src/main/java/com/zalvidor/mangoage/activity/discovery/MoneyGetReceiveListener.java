/*
 * Click handler that closes the reward screen and shows a short toast. finish() does not end the
 * method, so the toast still runs.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.view.View;

import com.zalvidor.mangoage.util.ToastUtils;

class MoneyGetReceiveListener implements View.OnClickListener {
  MoneyGetDialogCallback parent;

  MoneyGetReceiveListener(MoneyGetDialogCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    parent.activity.finish();
    ToastUtils.showShortToast(parent.activity, "领取成功");
  }
}
