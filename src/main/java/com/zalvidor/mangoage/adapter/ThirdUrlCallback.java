/*
 * Handles the reply to the exchange request sent by SiteClickListener. Status 1 passes the row's
 * Jname and third-party URL to CommonUtils.openWebPage with page id 430. Two other status codes
 * clear the data manager and show the adapter's "single" or "failure" error dialog, and any other
 * status shows the server message as a toast. onError takes no action.
 */
package com.zalvidor.mangoage.adapter;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.ToastUtils;

class ThirdUrlCallback implements ResponseCallback {
   final SiteClickListener listener;

   ThirdUrlCallback(SiteClickListener listener) {
      this.listener = listener;
   }

   @Override
   public void onError(String tag, VolleyError error) {
   }

   @Override
   public void onSuccess(String tag, Object data) {
      // The cast holds because SiteClickListener passes SameResponse.class with the request.
      SameResponse m = (SameResponse)data;
      if(m.getStatus() == 1) {
         CommonUtils.openWebPage(this.listener.adapter.context, this.listener.item.getJname(), this.listener.item.getJthirdUrl(), WebStatus.PAGE_PRIZE_DETAIL_HTML, "430");
      } else if(m.getStatus() == '\u2712') {
         MangoApplication.getInstance().getDataManager().clearAll();
         this.listener.adapter.showErrorDialog(this.listener.adapter.context, "single");
      } else if(m.getStatus() == '\u2713') {
         MangoApplication.getInstance().getDataManager().clearAll();
         this.listener.adapter.showErrorDialog(this.listener.adapter.context, "failure");
      } else {
         ToastUtils.showShortToast(this.listener.adapter.context, m.getMessage());
      }

   }
}
