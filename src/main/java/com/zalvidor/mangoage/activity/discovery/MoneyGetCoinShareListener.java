/*
 * Click handler that closes the reward screen and shares the coin reward, built from the
 * activity's tree, with share code 4.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.view.View;

import com.zalvidor.mangoage.bean.ShareGoods;
import com.zalvidor.mangoage.libs.share.ShareLauncher;

class MoneyGetCoinShareListener implements View.OnClickListener {
  MoneyGetCoinDialogCallback parent;

  MoneyGetCoinShareListener(MoneyGetCoinDialogCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    parent.activity.finish();
    ShareLauncher shareHelper = new ShareLauncher(parent.activity);
    // The title is the coin count followed by a fixed suffix, so a coin value of 50 gives "50"
    // plus that suffix. Price and type become strings by appending "".
    ShareGoods shareGoods = new ShareGoods(parent.activity.tree.getCoin()
        + "芒果币奖励", parent.activity.tree.getPrice()
        + "", "", parent.activity.getStatsId(), parent.activity.tree.getType()
        + "");
    shareHelper.shareGoods(4, shareGoods);
  }
}
