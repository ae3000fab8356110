/*
 * Click handler that closes the reward screen and opens the prize's web page, titled with the
 * tree's gname. It uses the first URL that passes isValidText, checking thirdUrl and then
 * mapp_goodUrl, and otherwise uses goodUrl without a check.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.view.View;

import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.util.CommonUtils;

class MoneyGetPrizeDetailListener implements View.OnClickListener {
  MoneyGetPrizeDialogCallback parent;

  MoneyGetPrizeDetailListener(MoneyGetPrizeDialogCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    if (CommonUtils.isValidText(parent.activity.tree.getThirdUrl())) {
      parent.activity.finish();
      CommonUtils.openWebPage(parent.activity, parent.activity.tree
          .getGname(), parent.activity.tree.getThirdUrl(),
          WebStatus.PAGE_PRIZE_DETAIL_HTML, "040");
    } else if (CommonUtils.isValidText(parent.activity.tree.getMapp_goodUrl())) {
      parent.activity.finish();
      CommonUtils.openWebPage(parent.activity, parent.activity.tree
          .getGname(), parent.activity.tree.getMapp_goodUrl(),
          WebStatus.PAGE_PRIZE_DETAIL_HTML, "040");
    } else {
      parent.activity.finish();
      CommonUtils.openWebPage(parent.activity, parent.activity.tree.getGname(),
          parent.activity.tree.getGoodUrl(), WebStatus.PAGE_PRIZE_DETAIL_HTML,
          "040");
    }
  }
}
