/*
 * Turns the brand interaction list from the server into swipeable cards. The title, description,
 * image URL and target URL of each entry become one CardItem. The cards are wrapped in a new
 * TinderCardAdapter, which is set on the activity's card view. Errors hide the loading view and
 * toast the network error text. Status 10002 and 10003 clear the data manager and open a dialog,
 * and other statuses toast the message.
 */
package com.zalvidor.mangoage.activity.new2;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.BrandInteractive;
import com.zalvidor.mangoage.bean.BrandInteractiveResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.view.tinder.CardItem;
import com.zalvidor.mangoage.adapter.TinderCardAdapter;

import java.util.ArrayList;

/**
 * 品牌互动请求响应
 */
class BrandInteractiveCallback implements ResponseCallback {
    final BrandInteractiveActicity brandInteractiveActivity;

    BrandInteractiveCallback(BrandInteractiveActicity acticity) {
        this.brandInteractiveActivity = acticity;
    }

    @Override
    public void onError(String errorCode, VolleyError error) {
        brandInteractiveActivity.hideLoadingView();
        ToastUtils.showToast(brandInteractiveActivity, R.string.neterror);
    }

    @Override
    public void onSuccess(String url, Object response) {

        // The response is cast directly, so it must be a BrandInteractiveResponse.
        BrandInteractiveResponse bean = (BrandInteractiveResponse) response;

        if (bean.getStatus() == 1) {

            // A fresh list and a new adapter replace any earlier cards, so the view shows only
            // this response's entries.
            ArrayList<CardItem> cardItems = new ArrayList<>();
            // getAddList is read on every pass, and its items are cast to BrandInteractive, so the
            // list must hold only that type.
            for (int i = 0; i < bean.getAddList().size(); i++) {
                // 为适配器初始化卡片数据项

                brandInteractiveActivity.currentCard = new
                        CardItem(((BrandInteractive) bean.getAddList().get(i)).getTitle(),
                        ((BrandInteractive) bean.getAddList().get(i)).getDescription(),
                        ((BrandInteractive) bean.getAddList().get(i)).getImgUrl(),
                        ((BrandInteractive) bean.getAddList().get(i)).getTo_url());
                // After the loop, currentCard holds the last card built. With an empty list it
                // keeps its earlier value, and the adapter gets no cards.
                cardItems.add(brandInteractiveActivity.currentCard);
            }

            // 创建一个适配器
            brandInteractiveActivity.adapter = new
                    TinderCardAdapter(brandInteractiveActivity, cardItems);
            // 为卡片界面设置适配器
            brandInteractiveActivity.tinderView.setAdapter(brandInteractiveActivity.adapter);


            // The loading view is hidden here only on status 1. Other statuses leave it showing.
            brandInteractiveActivity.hideLoadingView();

        } else if (bean.getStatus() == 10002) {
            MangoApplication.getInstance().getDataManager().clearAll();
            brandInteractiveActivity.singleDialog(brandInteractiveActivity, "single");


        } else if (bean.getStatus() == 10003) {
            MangoApplication.getInstance().getDataManager().clearAll();
            brandInteractiveActivity.singleDialog(brandInteractiveActivity, "failure");


        } else {
            ToastUtils.showShortToast(brandInteractiveActivity, bean.getMessage());
        }
    }
}
