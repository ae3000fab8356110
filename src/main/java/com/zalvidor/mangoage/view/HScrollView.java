package com.zalvidor.mangoage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.bean.BrandGoods;

import java.util.List;

/**
 * Horizontally scrolling row of BrandGoodsView cards, one per goods of a list, all of one type.
 */
public class HScrollView extends HorizontalScrollView {

    private LinearLayout container;

    public HScrollView(Context context) {
        super(context);
        init(context);
    }

    public HScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces the cards with one per goods; a null list leaves the row empty. About two and a
     * half cards fit the screen width.
     */
    public void setData(List<BrandGoods> goodsList, BrandGoodsView.GoodsType type) {
        container.removeAllViews();
        if (goodsList == null) {
            return;
        }
        int itemWidth = (int) (getResources().getDisplayMetrics().widthPixels / 2.5f);
        for (BrandGoods goods : goodsList) {
            BrandGoodsView goodsView = new BrandGoodsView(getContext());
            goodsView.bind(goods, type);
            container.addView(goodsView, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
