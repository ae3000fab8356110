/*
 * Lists past prices for goods matching a name and type passed in the Intent. onCreate shows the
 * name and, when given, the image, binds an empty AuctionPriceAdapter to the list, shows the
 * loading view and posts an "auctionprice" request. AuctionPriceCallback fills the adapter and
 * toggles emptyText when the answer arrives.
 */
package com.zalvidor.mangoage.activity.new2;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.BaseActivity;
import com.zalvidor.mangoage.adapter.AuctionPriceAdapter;
import com.zalvidor.mangoage.bean.AuctionGoodsPrice;
import com.zalvidor.mangoage.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 同款拍品的历史成交价，供发布拍卖时参考起拍价
 */
public class AuctionPriceActivity extends BaseActivity {

    /**
     * Package-visible, along with listView and emptyText, because AuctionPriceCallback reads them.
     */
    AuctionPriceAdapter adapter;
    ListView listView;
    TextView emptyText;

    private String productName;
    private int productType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_price);
        productName = getIntent().getStringExtra("tpName");
        // tptype defaults to 0 when absent; name and type are both sent as the request's filter.
        productType = getIntent().getIntExtra("tptype", 0);
        String imageUrl = getIntent().getStringExtra("tpimage");

        setTitleCode(this, 3, "其他价格");
        ((TextView) findViewById(R.id.iv_auction_name)).setText(productName);
        // A null or empty URL skips the image load, leaving whatever the layout shows.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().displayImage(imageUrl, (ImageView) findViewById(R.id.iv_auction_img),
                    ImageOptions.createDisplayOptions());
        }
        emptyText = (TextView) findViewById(R.id.tv_empty);
        listView = (ListView) findViewById(R.id.listview);
        // The adapter is bound before the request so the callback only has to fill it.
        adapter = new AuctionPriceAdapter(this);
        listView.setAdapter(adapter);

        // AuctionPriceCallback hides this loading view on both success and error.
        setLoadingView();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("functionId", "");
        params.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
        params.put("token", MangoApplication.getInstance().getCurrentUser().getToken());
        params.put("tpName", productName);
        params.put("tptype", productType);
        params.put("pageId", "721");
        post(false, "auctionprice", params, new AuctionPriceCallback(this), AuctionGoodsPrice.class);
    }
}
