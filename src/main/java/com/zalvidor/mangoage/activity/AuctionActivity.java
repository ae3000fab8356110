/*
 * Runs the auction hall: a ViewPager of list tabs from ProductTabsAdapter, a PagerSlidingTabStrip
 * over it and a search box. submitInput reads the current tab and posts an "auctionsearch" request
 * with the waiting dialog shown. AuctionSearchCallback then hands the result to the fragment that
 * was current when the search began. An empty box reloads that fragment instead of searching. The
 * user's coin count is written by onIndexChanged.
 */
package com.zalvidor.mangoage.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.adapter.ProductTabsAdapter;
import com.zalvidor.mangoage.bean.AuctionResponse;
import com.zalvidor.mangoage.fragment.AuctionListFragment;
import com.zalvidor.mangoage.fragment.PositionListener;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.view.PagerSlidingTabStrip;

import java.util.HashMap;
import java.util.Map;

/**
 * 拍卖大厅：最热、最新、即将结束三个列表，按拍品名搜索
 */
public class AuctionActivity extends BaseActivity implements PositionListener {

	/** 根布局，用来判断软键盘是否弹出 */
	View contentView;
	/** 软键盘弹出时显示的底栏 */
	View bottomBar;
	/** 取消搜索 */
	View backButton;
	int keyboardHeight;

	private EditText searchInput;
	private TextView coinText;
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	ProductTabsAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auction);
		// Code 3 gives the title bar a back button and hides its right-hand area.
		setTitleCode(this, 3, "拍卖大厅");

		contentView = findViewById(R.id.ll_auction_root);
		bottomBar = findViewById(R.id.ll_auction_bottom);
		backButton = findViewById(R.id.bt_auction_search_cancel);
		searchInput = (EditText) findViewById(R.id.et_auction_search);
		coinText = (TextView) findViewById(R.id.tv_auction_coin);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.indicator);
		viewPager = (ViewPager) findViewById(R.id.pager);

		pagerAdapter = new ProductTabsAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);

		searchInput.setOnEditorActionListener(new EditorActionListener(this));
		searchInput.setOnTouchListener(new TouchShowListener(this));
		findViewById(R.id.tv_auction_rule).setOnClickListener(new AuctionRuleListener(this));
		// The search and cancel buttons both go to onClick below.
		findViewById(R.id.bt_auction_search).setOnClickListener(this);
		backButton.setOnClickListener(this);
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new AuctionLayoutListener(this));
	}

	/**
	 * 按输入的拍品名搜索当前列表；输入为空时重新加载当前列表
	 */
	void submitInput() {
		String keyword = searchInput.getText().toString().trim();
		// The fragment is taken now and handed to the callback, so a result that arrives after the
		// user swipes still lands in the tab that was searched.
		Fragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
		if (keyword.length() == 0) {
			if (fragment instanceof AuctionListFragment) {
				((AuctionListFragment) fragment).onRefresh();
			}
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("functionId", "AUC00010");
		params.put("token", MangoApplication.getInstance().getCurrentUser().getToken());
		params.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
		// Only the first page of ten matches is requested.
		params.put("pageSize", 10);
		params.put("pageNum", 1);
		// Tabs are zero-based and the server's type is one-based: the first tab sends type 1, the
		// third sends 3.
		params.put("type", viewPager.getCurrentItem() + 1);
		params.put("tpName", keyword);
		params.put("pageId", "700");
		post(true, "auctionsearch", params, new AuctionSearchCallback(this, fragment), AuctionResponse.class);
	}

	/**
	 * 列表带回的用户芒果币
	 */
	@Override
	public void onIndexChanged(int userCoin) {
		// AuctionSearchCallback also calls this with the coin count from a successful search.
		coinText.setText(userCoin + "芒果币");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.bt_auction_search:
			submitInput();
			CommonUtils.hideKeyboard(this);
			break;
		case R.id.bt_auction_search_cancel:
			// The text is cleared first, so the submitInput call below sees an empty keyword and
			// reloads the current tab rather than searching again.
			searchInput.setText("");
			backButton.setVisibility(View.INVISIBLE);
			CommonUtils.hideKeyboard(this);
			submitInput();
			break;
		default:
			break;
		}
	}
}
