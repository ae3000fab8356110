/*
 * Starts a gift request for one TraeasureList row. A tap shows a "giving" toast, stores a new
 * dialog on the adapter and sends the adapter's prize parameters through ApiClient.
 * GiftGiveCallbackC then handles the GiveResponse and cancels that dialog.
 */
package com.zalvidor.mangoage.adapter;

import android.view.View;

import com.zalvidor.mangoage.bean.GiveResponse;
import com.zalvidor.mangoage.bean.TraeasureList;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DialogFactory;
import com.zalvidor.mangoage.util.ToastUtils;

class GiftGiveClickListenerC implements View.OnClickListener {
   final TreasureAdapter adapter;
   final TraeasureList item;

   GiftGiveClickListenerC(TreasureAdapter adapter, TraeasureList item) {
      this.adapter = adapter;
      this.item = item;
   }

   @Override
   public void onClick(View v) {
      // When isRapidClick returns true the tap is dropped, so no toast, dialog or request follows.
      if(!CommonUtils.isRapidClick()) {
         ToastUtils.showShortToast(this.adapter.context, "赠送中");
         this.adapter.dialog = (new DialogFactory()).createDialog(this.adapter.context);
         ApiClient.getInstance(this.adapter.context).sendRequestWithDefaultUrl("1", "post", this.adapter.buildPrizeParams(this.item), new GiftGiveCallbackC(this), GiveResponse.class);
      }
   }
}
