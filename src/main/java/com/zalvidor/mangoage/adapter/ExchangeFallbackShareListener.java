package com.zalvidor.mangoage.adapter;

import com.zalvidor.mangoage.libs.share.ShareCallback;
import com.zalvidor.mangoage.util.ToastUtils;

/**
 * Share outcome for the fallback voucher flow: success toasts "gift sent", and cancel is ignored.
 */
class ExchangeFallbackShareListener implements ShareCallback {
    final ExchangeFallbackCallback parent;

    ExchangeFallbackShareListener(ExchangeFallbackCallback parent) {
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
