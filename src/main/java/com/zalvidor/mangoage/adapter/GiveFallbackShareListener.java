package com.zalvidor.mangoage.adapter;

import com.zalvidor.mangoage.libs.share.ShareCallback;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.util.ToastUtils;

/**
 * Share result for the fallback give flow: success toasts "gift sent", and cancel does nothing.
 */
class GiveFallbackShareListener implements ShareCallback {

    final GiveFallbackCallback parent;

    GiveFallbackShareListener(GiveFallbackCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String type) {
        Logger.error("分享成功", "loadShare type = " + type);
        ToastUtils.showShortToast(parent.parent.owner.context, "赠送成功");
    }

    @Override
    public void onCancel(String type) {
    }
}
