/*
 * Click handler that closes the reward screen and shares the prize with share code 4, titled with
 * the dialog's title.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.view.View;

import com.zalvidor.mangoage.bean.ShareGoods;
import com.zalvidor.mangoage.libs.share.ShareLauncher;

class MoneyGetPrizeShareListener implements View.OnClickListener {
  MoneyGetPrizeDialogCallback parent;

  MoneyGetPrizeShareListener(MoneyGetPrizeDialogCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    parent.activity.finish();
    ShareLauncher shareHelper = new ShareLauncher(parent.activity);
    // Price and type become strings by appending "". The third field is empty, and the stats id
    // comes from the activity.
    ShareGoods shareGoods = new ShareGoods(parent.title, parent.activity.tree.getPrice()
        + "", "", parent.activity.getStatsId(), parent.activity.tree.getType() + "");
    shareHelper.shareGoods(4, shareGoods);
  }
}
