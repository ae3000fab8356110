/*
 * Click handler created by GiftPayClickListener that shows a "stay tuned" toast, reaching the gift
 * details activity through the owning listener's activity field.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.util.ToastUtils;

class GiftPayComingSoonListener implements View.OnClickListener {

    final GiftPayClickListener owner;

    GiftPayComingSoonListener(final GiftPayClickListener ownerClickListener){
        owner = ownerClickListener;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showShortToast(owner.activity, "敬请期待！");
    }
}
