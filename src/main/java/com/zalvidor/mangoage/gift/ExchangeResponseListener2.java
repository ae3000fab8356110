/*
 * Handles the reply to an exchange request and reaches the fragment through the confirm listener
 * and its dialog callback. Status 1 reports success, closes the confirm dialog and refreshes the
 * pager of TraeasureActivity. Statuses 10002 and 10003 clear all stored user data and show the
 * fragment's error dialog with "single" or "failure". Any other status shows the server message,
 * and network errors are ignored.
 */
package com.zalvidor.mangoage.gift;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.activity.TraeasureActivity;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

// 兑换请求的响应处理
class ExchangeResponseListener2 implements ResponseCallback {

    final ExpiredExchangeConfirmListener holder;

    ExchangeResponseListener2(ExpiredExchangeConfirmListener expiredExchangeConfirmListener) {
        super();
        holder = expiredExchangeConfirmListener;
    }

    @Override
    public void onSuccess(String functionId, Object data) {
        SameResponse response = (SameResponse) data;
        if (response.getStatus() == 1) {
            // 兑换成功
            ToastUtils.showShortToast(holder.callback.fragment.context, "兑换成功");

            holder.dialog.dismiss();    // 关闭对话框
            // Reads a static instance, so a TraeasureActivity must have been created before this
            // reply arrives.
            TraeasureActivity.instance.pagerAdapter.notifyDataSetChanged();
        } else if (response.getStatus() == 10002) {
            MangoApplication.getInstance().getDataManager().clearAll();
            holder.callback.fragment.showErrorDialog(holder.callback.fragment.context, "single");
        } else if (response.getStatus() == 10003) {
            MangoApplication.getInstance().getDataManager().clearAll();
            holder.callback.fragment.showErrorDialog(holder.callback.fragment.context, "failure");
        } else {
            ToastUtils.showShortToast(holder.callback.fragment.context, response.getMessage());
        }
    }

    @Override
    public void onError(String functionId, VolleyError error) {
    }
}
