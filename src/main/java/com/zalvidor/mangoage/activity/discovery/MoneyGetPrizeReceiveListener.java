/*
 * Click handler that acknowledges the prize by closing the screen and showing a short toast, using
 * the finishing activity as the toast's context.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.view.View;

import com.zalvidor.mangoage.util.ToastUtils;

class MoneyGetPrizeReceiveListener implements View.OnClickListener {
  MoneyGetPrizeDialogCallback parent;

  MoneyGetPrizeReceiveListener(MoneyGetPrizeDialogCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    parent.activity.finish();
    ToastUtils.showShortToast(parent.activity, "领取成功");
  }
}
