/*
 * Handles the server reply to the exchange request and maps its status to the UI. Status 1 shows a
 * success toast and closes the screen. Statuses 10002 and 10003 wipe the app's stored data and
 * show the "single" or "failure" dialog. Any other status shows the server's message and closes
 * the screen.
 */
package com.zalvidor.mangoage.activity.discovery;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

class MoneyGetExchangeResponseListener implements ResponseCallback {
  MoneyGetExchangeListener parent;

  MoneyGetExchangeResponseListener(MoneyGetExchangeListener parent) {
    this.parent = parent;
  }

  @Override
  public void onError(String requestTag, VolleyError error) {
    // A network error only shows a toast, so the screen stays open and the exchange can be tapped
    // again.
    ToastUtils.showToast(parent.parent.activity, R.string.neterror);
  }

  @Override
  public void onSuccess(String requestTag, Object response) {
    SameResponse sameResponse = (SameResponse) response;
    if (sameResponse.getStatus() == 1) {
      ToastUtils.showShortToast(parent.parent.activity, "兑换成功,请到礼品订单中使用兑换码");
      parent.parent.activity.finish();
    } else if (sameResponse.getStatus() == 10002) {
      MangoApplication.getInstance().getDataManager().clearAll();
      parent.parent.activity.singleDialog(parent.parent.activity, "single");
    } else if (sameResponse.getStatus() == 10003) {
      MangoApplication.getInstance().getDataManager().clearAll();
      parent.parent.activity.singleDialog(parent.parent.activity, "failure");
    } else {
      ToastUtils.showShortToast(parent.parent.activity, sameResponse.getMessage());
      parent.parent.activity.finish();
    }
  }
}
