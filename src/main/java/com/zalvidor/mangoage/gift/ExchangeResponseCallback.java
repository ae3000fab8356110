/*
 * Handles the server reply to the exchange request sent by ConfirmClickListener, reaching the
 * fragment and dialog through the listener chain. Success shows a toast, closes the dialog and
 * refreshes the pager. Statuses 10002 and 10003 clear stored user data and open the fragment's
 * error dialog, and any other status shows the server's message.
 */
package com.zalvidor.mangoage.gift;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.TraeasureActivity;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

class ExchangeResponseCallback implements ResponseCallback {
    final ConfirmClickListener listener;

    ExchangeResponseCallback(ConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String url, Object response) {
        SameResponse baseResponse = (SameResponse) response;
        // Only status 1 dismisses the dialog; every other outcome, including onError, leaves it
        // open so the user can confirm again.
        if (baseResponse.getStatus() == 1) {
            ToastUtils.showShortToast(this.listener.parent.fragment.context,"");
            this.listener.dialog.dismiss();
            // Notifying the static pager adapter makes its pages redraw after the exchange.
            TraeasureActivity.pagerAdapter.notifyDataSetChanged();
        } else if (baseResponse.getStatus() == 10002) {
            MangoApplication.getInstance().getDataManager().clearAll();
            this.listener.parent.fragment.showErrorDialog(this.listener.parent.fragment.context, "single");
        } else if (baseResponse.getStatus() == 10003) {
            MangoApplication.getInstance().getDataManager().clearAll();
            this.listener.parent.fragment.showErrorDialog(this.listener.parent.fragment.context, "failure");
        } else {
            ToastUtils.showShortToast(this.listener.parent.fragment.context, baseResponse.getMessage());
        }
    }

    @Override
    public void onError(String url, VolleyError error) {
        ToastUtils.showToast(this.listener.parent.fragment.context, R.string.neterror);
    }
}
