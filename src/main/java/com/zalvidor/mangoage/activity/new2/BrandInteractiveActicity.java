/*
 * Opens the brand interaction screen. onCreate sets the layout and title, finds the card
 * container, shows the loading view and posts a "brandinteractive" request with pageId "370". The
 * answer is parsed as BrandInteractiveResponse and handled by BrandInteractiveCallback. Nothing in
 * this class fills the card container itself.
 */
package com.zalvidor.mangoage.activity.new2;

import android.os.Bundle;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.BaseActivity;
import com.zalvidor.mangoage.adapter.TinderCardAdapter;
import com.zalvidor.mangoage.bean.BrandInteractiveResponse;
import com.zalvidor.mangoage.view.tinder.CardContainer;
import com.zalvidor.mangoage.view.tinder.CardItem;

import java.util.HashMap;
import java.util.Map;

/**
 * 品牌互动：可滑动的品牌活动卡片
 */
public class BrandInteractiveActicity extends BaseActivity {

    /**
     * Package-visible, like adapter and currentCard, so code in this package can set them;
     * onCreate assigns only this one.
     */
    CardContainer tinderView;
    TinderCardAdapter adapter;
    CardItem currentCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_interactive);
        setTitleCode(this, 3, "品牌互动");
        tinderView = (CardContainer) findViewById(R.id.card_container);

        setLoadingView();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("functionId", "");
        params.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
        params.put("token", MangoApplication.getInstance().getCurrentUser().getToken());
        params.put("pageId", "370");
        post(false, "brandinteractive", params, new BrandInteractiveCallback(this), BrandInteractiveResponse.class);
    }
}
