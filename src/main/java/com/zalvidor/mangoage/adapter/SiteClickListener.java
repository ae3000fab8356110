/*
 * Reacts to a tap on a TraeasureList row according to its site value, first setting the adapter's
 * count in each branch. For site 1, a row with a valid third-party URL triggers an ApiClient
 * request whose SameResponse goes to ThirdUrlCallback; otherwise OutTicketActivity opens with the
 * row attached. Site 0 opens the adapter's exchange dialog, and any other value shows an "in
 * development" toast.
 */
package com.zalvidor.mangoage.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvidor.mangoage.activity.OutTicketActivity;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.bean.TraeasureList;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.ToastUtils;

class SiteClickListener implements View.OnClickListener {
   final TreasureAdapter adapter;
   final TraeasureList item;

   SiteClickListener(TreasureAdapter adapter, TraeasureList item) {
      this.adapter = adapter;
      this.item = item;
   }

   @Override
   public void onClick(View v) {
      if(this.item.getSite() == 1) {
         this.adapter.count = 1;
         if(CommonUtils.isValidText(this.item.getJthirdUrl())) {
            ApiClient.getInstance(this.adapter.context).sendRequestWithDefaultUrl("1", "post", this.adapter.buildExchangeParams(this.item), new ThirdUrlCallback(this), SameResponse.class);
         } else {
            Intent intent = new Intent(this.adapter.context, OutTicketActivity.class);
            intent.putExtra("pageId", "430");
            Bundle bundle = new Bundle();
            // The row travels under the key "traeasureList2", which the receiving activity must
            // read back by that same key.
            bundle.putSerializable("traeasureList2", this.item);
            intent.putExtras(bundle);
            this.adapter.context.startActivity(intent);
         }
      } else if(this.item.getSite() == 0) {
         this.adapter.count = 2;
         this.adapter.showExchangeDialog(this.item, "site0");
      } else {
         this.adapter.count = 1;
         ToastUtils.showShortToast(this.adapter.context, "开发中...");
      }

   }
}
