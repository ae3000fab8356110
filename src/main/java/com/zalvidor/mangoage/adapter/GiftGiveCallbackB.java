/*
 * Handles the reply to the gift request sent by GiftGiveClickListenerB, reaching the row and the
 * adapter through that listener. A network error, or any status not matched below, cancels the
 * adapter's dialog and shows a toast. Status 1 saves the returned cdkey on the adapter and starts
 * a donation share built from the reply and the row, and GiftShareListenerB receives the share's
 * outcome. Two other status codes clear the data manager and open the adapter's "single" or
 * "failure" error dialog.
 */
package com.zalvidor.mangoage.adapter;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.GiveResponse;
import com.zalvidor.mangoage.bean.ShareGoods;
import com.zalvidor.mangoage.bean.ShareParams;
import com.zalvidor.mangoage.libs.share.ShareLauncher;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.util.ToastUtils;

class GiftGiveCallbackB implements ResponseCallback {
   final GiftGiveClickListenerB listener;

   GiftGiveCallbackB(GiftGiveClickListenerB listener) {
      this.listener = listener;
   }

   @Override
   public void onError(String tag, VolleyError error) {
      this.listener.adapter.dialog.cancel();
      ToastUtils.showToast(this.listener.adapter.context, R.string.neterror);
   }

   @Override
   public void onSuccess(String tag, Object data) {
      Logger.error("=====", "tagId = " + tag + "0 = 0");
      // The cast holds because GiftGiveClickListenerB passes GiveResponse.class with the request.
      GiveResponse m = (GiveResponse)data;
      if(m.getStatus() == 1) {
         this.listener.adapter.dialog.cancel();
         ShareParams shareParams = new ShareParams();
         this.listener.adapter.text = m.getGive().getCdkey();
         shareParams.setTitle(m.getGive().getTitle());
         // The end time is scaled by 1000, seconds to milliseconds, so 1,500 becomes 1,500,000.
         // The 1000L literal keeps the product in long arithmetic.
         shareParams.setEndTime(this.listener.item.getEndTime() * 1000L);
         shareParams.setUrl(m.getGive().getLink());
         shareParams.setText(m.getGive().getDescrip());
         shareParams.setImageNetUrl(m.getGive().getImgUrl());
         // adapter.context must be an Activity, or this cast throws.
         this.listener.adapter.shareHelper = new ShareLauncher((Activity)this.listener.adapter.context);
         this.listener.adapter.shareHelper.setCallback(new GiftShareListenerB(this));
         this.listener.adapter.shareHelper.shareDonate(shareParams, 
            new ShareGoods(this.listener.item.getJname(), "", m.getGive().getCdkey(), this.listener.adapter.getItemIdString(this.listener.item), this.listener.item.getPtype() + ""));
      } else if(m.getStatus() == '\u2712') {
         MangoApplication.getInstance().getDataManager().clearAll();
         this.listener.adapter.showErrorDialog(this.listener.adapter.context, "single");
      } else if(m.getStatus() == '\u2713') {
         MangoApplication.getInstance().getDataManager().clearAll();
         this.listener.adapter.showErrorDialog(this.listener.adapter.context, "failure");
      } else {
         this.listener.adapter.dialog.cancel();
         ToastUtils.showShortToast(this.listener.adapter.context, m.getMessage());
      }

   }
}
