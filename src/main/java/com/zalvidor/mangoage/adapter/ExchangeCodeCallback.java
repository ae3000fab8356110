package com.zalvidor.mangoage.adapter;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.new2.MyGiftActivity;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

/**
 * On status 1, every count value dismisses exchangeDialog and opens MyGiftActivity (the gift list, loaded afresh); only the
 * toast text differs.
 */
class ExchangeCodeCallback implements ResponseCallback {

    final ExchangeCodeClickListener parent;

    ExchangeCodeCallback(ExchangeCodeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(String tagId, VolleyError exception) {
        ToastUtils.showToast(parent.owner.context, R.string.neterror);
        parent.owner.exchangeDialog.dismiss();
    }

    @Override
    public void onSuccess(String tagId, Object response) {
        // The cast holds because ExchangeCodeClickListener asks ApiClient for SameResponse.class.
        SameResponse sameResponse = (SameResponse) response;
        if (sameResponse.getStatus() == 1) {
            // owner.count only picks the toast text. A value of 2 shows the longer message; 1 and
            // any other value show the same short one.
            if (parent.owner.count == 1) {
                ToastUtils.showShortToast(parent.owner.context, "兑换成功");
                parent.owner.exchangeDialog.dismiss();
                Intent intent = new Intent(parent.owner.context, MyGiftActivity.class);
                parent.owner.context.startActivity(intent);
            } else if (parent.owner.count == 2) {
                ToastUtils.showShortToast(parent.owner.context, "兑换成功,请到礼品订单中使用兑换码");
                parent.owner.exchangeDialog.dismiss();
                Intent intent = new Intent(parent.owner.context, MyGiftActivity.class);
                parent.owner.context.startActivity(intent);
            } else {
                ToastUtils.showShortToast(parent.owner.context, "兑换成功");
                parent.owner.exchangeDialog.dismiss();
                Intent intent = new Intent(parent.owner.context, MyGiftActivity.class);
                parent.owner.context.startActivity(intent);
            }
        } else {
            // Statuses 10002 and 10003 get no special handling here, unlike the give and brand
            // callbacks. They land in this branch and show the server message.
            ToastUtils.showShortToast(parent.owner.context, sameResponse.getMessage());
            parent.owner.exchangeDialog.dismiss();
        }
    }
}
