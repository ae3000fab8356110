/*
 * Lists the auctions of one product. The product's name, type and image come from the launching
 * Intent, and the list is backed by AuctionReleaseAdapter. A single "auctionsame" post fills the
 * list through AuctionSameCallback. A progress cover goes over the screen before the request.
 */
package com.zalvidor.mangoage.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.adapter.AuctionReleaseAdapter;
import com.zalvidor.mangoage.bean.AuctionReleaseBean2;
import com.zalvidor.mangoage.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 同款商品拍况：同一拍品的各场拍卖
 */
public class AuctionSameActivity extends BaseActivity {

	/**
	 * Left package-private so AuctionSameCallback can refill the list and switch the empty text.
	 */
	AuctionReleaseAdapter adapter;
	ListView listView;
	TextView emptyText;

	private String productName;
	private int productType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auction_same);
		productName = getIntent().getStringExtra("tpName");
		// A missing type is sent as 0.
		productType = getIntent().getIntExtra("tptype", 0);
		String imageUrl = getIntent().getStringExtra("tpimage");

		setTitleCode(this, 3, "同款商品拍况");
		((TextView) findViewById(R.id.iv_auction_name)).setText(productName);
		// With no image URL the image view keeps its layout default.
		if (!TextUtils.isEmpty(imageUrl)) {
			ImageLoader.getInstance().displayImage(imageUrl, (ImageView) findViewById(R.id.iv_auction_img),
					ImageOptions.createDisplayOptions());
		}
		emptyText = (TextView) findViewById(R.id.tv_empty);
		listView = (ListView) findViewById(R.id.listview);
		adapter = new AuctionReleaseAdapter(this);
		listView.setAdapter(adapter);
		findViewById(R.id.bt_auction_hall).setOnClickListener(new AuctionSameClickListener(this));

		setLoadingView();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("functionId", "");
		params.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
		params.put("token", MangoApplication.getInstance().getCurrentUser().getToken());
		params.put("tpName", productName);
		params.put("tptype", productType);
		// Posted with showLoading false, so the cover from setLoadingView, not the waiting dialog,
		// marks the wait.
		post(false, "auctionsame", params, new AuctionSameCallback(this), AuctionReleaseBean2.class);
	}
}
