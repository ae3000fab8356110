/*
 * Handles the server reply to a gift exchange started from the usable-gift dialog, reaching the
 * fragment and dialog through the confirm listener it was built with.
 */
package com.zalvidor.mangoage.gift;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.TraeasureActivity;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

class ExchangeResponseCallback2
        implements ResponseCallback
{
    final ExchangeConfirmListener2 confirmListener;

    ExchangeResponseCallback2(ExchangeConfirmListener2 exchangeConfirmListener)
    {
        this.confirmListener = exchangeConfirmListener;
    }

    /**
     * Network errors are reported with a toast; the dialog stays open.
     */
    @Override
    public void onError(String paramString, VolleyError paramVolleyError)
    {
        ToastUtils.showToast(confirmListener.callback.fragment.context, R.string.neterror);
    }

    @Override
    public void onSuccess(String paramString, Object paramObject)
    {
        // The request named SameResponse.class as its response type, so the parsed object arrives
        // as that type.
        SameResponse sameResponse = (SameResponse) paramObject;
        // Status 1 means success: toast, close the dialog, then tell the activity's pager adapter
        // its data changed so the gift pages are rebuilt.
        if (sameResponse.getStatus() == 1)
        {
            ToastUtils.showShortToast(confirmListener.callback.fragment.context, "兑换成功");
            confirmListener.dialog.dismiss();
            TraeasureActivity.instance.pagerAdapter.notifyDataSetChanged();
        } else if (sameResponse.getStatus() == 10002) {
            // 10002 and 10003 both wipe locally stored data before showing an error dialog; they
            // differ only in the dialog type passed.
            MangoApplication.getInstance().getDataManager().clearAll();
            confirmListener.callback.fragment.showErrorDialog(confirmListener.callback.fragment.context, "single");
        } else if (sameResponse.getStatus() == 10003) {
            MangoApplication.getInstance().getDataManager().clearAll();
            confirmListener.callback.fragment.showErrorDialog(confirmListener.callback.fragment.context, "failure");
        } else {
            // Any other status shows the server's own message and leaves the dialog open.
            ToastUtils.showShortToast(confirmListener.callback.fragment.context, sameResponse.getMessage());
        }
    }
}
