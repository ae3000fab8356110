/*
 * Handles the reply to the exchange request that is sent when the tree has a third-party URL.
 * Status 1 opens that URL as a web page titled with the tree's jname and closes the screen.
 * Statuses 10002 and 10003 wipe stored data and show the "single" or "failure" dialog. Other
 * statuses only show the server's message.
 */
package com.zalvidor.mangoage.activity.discovery;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.ToastUtils;

class MoneyGetThirdUrlResponseListener implements ResponseCallback {
  MoneyGetExchangeListener parent;

  MoneyGetThirdUrlResponseListener(MoneyGetExchangeListener parent) {
    this.parent = parent;
  }

  @Override
  public void onError(String requestTag, VolleyError error) {
    ToastUtils.showToast(parent.parent.activity, R.string.neterror);
  }

  @Override
  public void onSuccess(String requestTag, Object response) {
    SameResponse sameResponse = (SameResponse) response;
    if (sameResponse.getStatus() == 1) {
      // The page is opened before finish(), so the reward screen is still the context that the web
      // page starts from.
      CommonUtils.openWebPage(parent.parent.activity, parent.parent.activity.tree.getJname(),
          parent.parent.activity.tree.getJthirdUrl(), WebStatus.PAGE_PRIZE_DETAIL_HTML,
          "040");
      parent.parent.activity.finish();
    } else if (sameResponse.getStatus() == 10002) {
      MangoApplication.getInstance().getDataManager().clearAll();
      parent.parent.activity.singleDialog(parent.parent.activity, "single");
    } else if (sameResponse.getStatus() == 10003) {
      MangoApplication.getInstance().getDataManager().clearAll();
      parent.parent.activity.singleDialog(parent.parent.activity, "failure");
    } else {
      // Unlike the plain exchange reply, the screen stays open on this path.
      ToastUtils.showShortToast(parent.parent.activity, sameResponse.getMessage());
    }
  }
}
