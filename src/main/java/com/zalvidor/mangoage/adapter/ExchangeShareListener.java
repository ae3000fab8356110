package com.zalvidor.mangoage.adapter;

import com.zalvidor.mangoage.libs.share.ShareCallback;
import com.zalvidor.mangoage.util.ToastUtils;

/**
 * Toasts "gift sent" once the voucher share succeeds; cancelling is silent.
 */
class ExchangeShareListener implements ShareCallback {
    final ExchangeCallback parent;

    ExchangeShareListener(ExchangeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String type) {
        ToastUtils.showShortToast(parent.parent.owner.context, "赠送成功");
    }

    @Override
    public void onCancel(String type) {
    }
}
