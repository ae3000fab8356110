/*
 * Click handler that closes the reward screen and shares the reward with share code 4, titled with
 * the dialog's title and priced from the activity's tree.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.view.View;

import com.zalvidor.mangoage.bean.ShareGoods;
import com.zalvidor.mangoage.libs.share.ShareLauncher;

class MoneyGetShareListener implements View.OnClickListener {
  MoneyGetDialogCallback parent;

  MoneyGetShareListener(MoneyGetDialogCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    parent.activity.finish();
    ShareLauncher shareHelper = new ShareLauncher(parent.activity);
    // Numbers become strings by appending "", and the third field of the share is always empty
    // here.
    ShareGoods shareGoods = new ShareGoods(parent.title, parent.activity.tree.getPrice()
        + "", "", parent.activity.getStatsId(), parent.activity.tree.getType() + "");
    shareHelper.shareGoods(4, shareGoods);
  }
}
