/*
 * Click handler that only shows a short "stay tuned" toast on the gift details screen; it changes
 * no state and sends no request.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.util.ToastUtils;

class GiftComingSoonListener implements View.OnClickListener {

    final GiftGDetailsActivity activity;

    GiftComingSoonListener(final GiftGDetailsActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showShortToast(activity, "敬请期待！");
    }
}
