/*
 * Opens the detail page for the goods item held in the clicked view's tag; a toast appears instead
 * only for TYPE_LIMETIME items the owning view reports as out of time.
 */
package com.zalvidor.mangoage.view;

import android.view.View;

import com.zalvidor.mangoage.bean.BrandGoods;
import com.zalvidor.mangoage.util.ToastUtils;

class BrandGoodsClickListener implements View.OnClickListener {

    final BrandGoodsView view;

    BrandGoodsClickListener(BrandGoodsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // The tag must hold a BrandGoods or the cast fails; the parameter shadows the field, hence
        // this.view for the owner.
        BrandGoods brandGoods = (BrandGoods) view.getTag();
        if (this.view.goodsType == BrandGoodsView.GoodsType.TYPE_LIMETIME) {
            if (!this.view.isOutOfTime(brandGoods)) {
                this.view.openDetailPage(brandGoods);
            } else {
                ToastUtils.showShortToast(this.view.getContext(), "活动已经结束");
            }

        } else if (this.view.goodsType == BrandGoodsView.GoodsType.TYPE_SECKILL) {
            this.view.openDetailPage(brandGoods);
        } else {
            this.view.openDetailPage(brandGoods);
        }
    }
}
