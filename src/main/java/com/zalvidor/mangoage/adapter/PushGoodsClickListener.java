/*
 * Builds one push request per click from the row's goods and the signed-in user, and sends it
 * through ApiClient. The answer goes to a DiscoverPushCallback that keeps the clicked goods.
 */
package com.zalvidor.mangoage.adapter;

import android.view.View;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.bean.BaseResponse;
import com.zalvidor.mangoage.bean.PushGoods;
import com.zalvidor.mangoage.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * "推一把" button of PushGoodsAdapter's rows, one listener for all of them: sends the push request
 * for the goods in the clicked button's tag.
 */
class PushGoodsClickListener implements View.OnClickListener {
    final PushGoodsAdapter adapter;

    PushGoodsClickListener(PushGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Each row's button must carry its PushGoods as its tag, because every field sent below is
        // read from it.
        PushGoods item = (PushGoods) view.getTag();

        Map paramsMap = new HashMap<>();
        paramsMap.put("functionId", "PUSH00002");
        paramsMap.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
        paramsMap.put("token", MangoApplication.getInstance().getDataManager().getUser()
                .getToken());
        paramsMap.put("pageId", "330");
        paramsMap.put("count", item.getCount());
        paramsMap.put("tid", item.getTid());
        // The goods id and item type go out as strings, so a gid of 12 is sent as "12".
        paramsMap.put("itemId", item.getGid() + "");
        paramsMap.put("itemType", adapter.getItemType(item) + "");
        // The answer comes back under the "tuiyitui" tag.
        ApiClient.getInstance(adapter.context).sendRequestWithDefaultUrl("tuiyitui",
                "post", paramsMap, new DiscoverPushCallback(this, item), BaseResponse.class);
    }
}
