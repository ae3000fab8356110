/*
 * Handles the reply to the exchange posted by GiftExchangeConfirmListener, and reaches
 * GiftListFragment through parent.parent. Status 1 shows a success toast and dismisses the dialog.
 * Statuses 10002 and 10003 clear the data manager and show an error dialog keyed "single" or
 * "failure". Any other status shows the server's message and keeps the dialog open. A network
 * error shows the neterror string.
 */
package com.zalvidor.mangoage.gift;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

class GiftExchangeResponseListener implements ResponseCallback {
    final GiftExchangeConfirmListener parent;

    GiftExchangeResponseListener(GiftExchangeConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String cacheTag, Object data) {

        SameResponse sr = (SameResponse) data;
        if (sr.getStatus() == 1) {
            ToastUtils.showShortToast(parent.parent.fragment.context, "兑换成功");
            parent.dialog.dismiss();

        } else if (sr.getStatus() == 10002) {
            MangoApplication.getInstance().getDataManager().clearAll();
            parent.parent.fragment.showErrorDialog(parent.parent.fragment.context, "single");
        } else if (sr.getStatus() == 10003) {
            MangoApplication.getInstance().getDataManager().clearAll();
            parent.parent.fragment.showErrorDialog(parent.parent.fragment.context, "failure");
        } else {
            ToastUtils.showShortToast(parent.parent.fragment.context, sr.getMessage());
        }
    }

    @Override
    public void onError(String cacheTag, VolleyError error) {
        ToastUtils.showToast(parent.parent.fragment.context, R.string.neterror);
    }
}
