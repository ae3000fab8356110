package com.zalvidor.mangoage.adapter;

import com.zalvidor.mangoage.libs.share.ShareCallback;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.util.ToastUtils;

/**
 * Reports a finished share: success toasts "gift sent", and a cancelled share shows nothing.
 */
class GiveShareListener implements ShareCallback {
    final GiveCallback parent;

    GiveShareListener(GiveCallback parent) {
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
