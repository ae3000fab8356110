/*
 * Opens AddListActivity for one TraeasureList row. The click saves the row and its Jname in
 * UserSession, makes a fresh gift id and passes it as the "gift" extra with page id 430.
 */
package com.zalvidor.mangoage.adapter;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.AddListActivity;
import com.zalvidor.mangoage.bean.TraeasureList;
import com.zalvidor.mangoage.util.UserSession;

class AddListClickListener implements View.OnClickListener {
   final TreasureAdapter adapter;
   final TraeasureList item;

   AddListClickListener(TreasureAdapter adapter, TraeasureList item) {
      this.adapter = adapter;
      this.item = item;
   }

   @Override
   public void onClick(View v) {
      Intent intent = new Intent(this.adapter.context, AddListActivity.class);
      intent.putExtra("pageId", "430");
      UserSession.saveTraeasureList(this.item);
      // The id is the epoch milliseconds as a decimal string. It is written to adapter.extra
      // first, so the session and the intent both read that one shared value.
      this.adapter.extra = System.currentTimeMillis() + "";
      UserSession.setGiftId(this.adapter.extra);
      intent.putExtra("gift", this.adapter.extra);
      UserSession.setJname(this.item.getJname());
      this.adapter.context.startActivity(intent);
   }
}
