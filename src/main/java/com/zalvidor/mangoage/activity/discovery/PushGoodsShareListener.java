/*
 * Click handler that dismisses the push screen's dialog and shares the pushed goods with share
 * code 3. The share is built from the goods' title, price, gid and gtype.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.view.View;

import com.zalvidor.mangoage.bean.PushGoods;
import com.zalvidor.mangoage.bean.ShareGoods;

class PushGoodsShareListener implements View.OnClickListener {
  DiscoverPushActivity activity;
  PushGoods goods;

  PushGoodsShareListener(DiscoverPushActivity activity, PushGoods goods) {
    this.activity = activity;
    this.goods = goods;
  }

  @Override
  public void onClick(View v) {
    activity.dialog.dismiss();
    ShareGoods shareGoods = new ShareGoods(goods.getTitle(), goods.getPrice()
        + "", "", goods.getGid() + "", goods.getGtype() + "");
    activity.shareHelper.shareGoods(3, shareGoods);
  }
}
