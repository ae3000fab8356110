/*
 * Receives the outcome of the donation share started by GiftGiveCallbackC. A successful share
 * shows a "gift sent" toast in the adapter's context, and a cancelled share does nothing.
 */
package com.zalvidor.mangoage.adapter;

import com.zalvidor.mangoage.libs.share.ShareCallback;
import com.zalvidor.mangoage.util.ToastUtils;

class GiftShareListenerC implements ShareCallback {
   final GiftGiveCallbackC callback;

   GiftShareListenerC(GiftGiveCallbackC callback) {
      this.callback = callback;
   }

   @Override
   public void onSuccess(String platformName) {
      ToastUtils.showShortToast(this.callback.listener.adapter.context, "赠送成功");
   }

   @Override
   public void onCancel(String platformName) {
   }
}
