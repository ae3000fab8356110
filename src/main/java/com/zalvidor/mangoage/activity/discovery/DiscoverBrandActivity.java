/*
 * Lists brands in a grid, 12 per page, and loads the next page when the user pulls up the footer.
 * pageNum advances only after a full page arrives. A short page turns loading off, and a failed
 * request leaves pageNum alone so the next pull asks for the same page again. Tapping a brand
 * opens its link as a web page when it has one, or else opens BrandGoodsActivity with that Brand.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.BaseLoadingActivity;
import com.zalvidor.mangoage.adapter.BrandAdapter;
import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.bean.Brand;
import com.zalvidor.mangoage.bean.BrandResponse;
import com.zalvidor.mangoage.libs.widget.pull.OnFooterRefreshListener;
import com.zalvidor.mangoage.libs.widget.pull.PullToRefreshView;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;
import com.zalvidor.mangoage.util.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现品牌
 */
public class DiscoverBrandActivity extends BaseLoadingActivity implements
		AdapterView.OnItemClickListener, OnFooterRefreshListener {

	private BrandAdapter adapter;
	private PullToRefreshView refreshView;
	private GridView gridView;
	private String tag = DiscoverBrandActivity.class.getSimpleName();

	/**
	 * The 1-based page asked for next, sent as pageNum in getRequestParams.
	 */
	int pageNum = 1;

	private void initListeners() {

	}

	/**
	 * Pull-down refresh is off and footer loading is on. The adapter is attached before the first
	 * requestData so that onSuccess has something to fill.
	 */
	private void setupViews() {
		setLoadingView();
		setTitleCode(this,3,getString(R.string.Title_Brand));
		refreshView.setPullRefreshEnable(false);
		refreshView.setPullLoadEnable(true);
		refreshView.setOnFooterRefreshListener(this);
		adapter = new BrandAdapter(this);
		gridView.setOnItemClickListener(this);
		gridView.setAdapter(adapter);
		requestData();
	}

	/**
	 * Shows a placeholder only when the adapter holds no brands. onSuccess calls it after every
	 * response, whatever the status.
	 */
	private void showEmptyView() {
		if (adapter != null && adapter.getCount() == 0) {
			TextView mTextView = new TextView(this);
			mTextView.setTextSize(20f);
			mTextView.setText("");
			setEmptyView(mTextView);
		}
	}

	@Override
	protected Map getRequestParams() {
		Map map = new HashMap();
		map.put("functionId", "FIND00002");
		// This page size must match the short-page test of 12 in onSuccess.
		map.put("pageSize", 12);
		String token= MangoApplication.getInstance().getDataManager().getUser().getToken();
		map.put("token",token);
		map.put("pageNum", pageNum);
		map.put("pageId", "310");
		return map;
	}

	@Override
	public String getRequestMethod() {
		return "post";
	}

	@Override
	public Class getResponseClass() {
		return BrandResponse.class;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Asks for the current pageNum, which onSuccess has already advanced after a full page.
		requestData();
	}

	@Override
	public void onError(String cacheKey, VolleyError error) {
		super.onError(cacheKey, error);
		hideLoadingView();
		// Stops the footer spinner without changing pageNum, so the next pull asks for the same
		// page again.
		refreshView.onFooterRefreshComplete();
	}

	@Override
	public void onSuccess(String cacheKey, Object response) {
		super.onSuccess(cacheKey, response);
		hideLoadingView();
		refreshView.onFooterRefreshComplete();
		if (response != null && response instanceof BrandResponse) {
			BrandResponse brandResponse = (BrandResponse) response;
			if (brandResponse.getStatus() == 1) {

				List<Brand> brandList = brandResponse.getBrandList();
				// Items are appended, so the grid grows with each page.
				adapter.addItems(brandList);
				// a short page means there is nothing more to load
				if (brandList.size() < 12) {
					// For example, page 1 returns 12 brands, so pageNum becomes 2. Page 2 then
					// returns 5, so loading stops and pageNum stays 2.
					refreshView.setPullLoadEnable(false);
				} else {
					pageNum++;
				}

			}else if(brandResponse.getStatus()==10002){
				MangoApplication.getInstance().getDataManager().clearAll();
				this.singleDialog(this,"single");
			}else if (brandResponse.getStatus() == 10003) {
				MangoApplication.getInstance().getDataManager().clearAll();
				this.singleDialog(this,"failure");
			}
		}
		showEmptyView();
	}

	public void initViews() {
		refreshView = (PullToRefreshView) this
				.findViewById(R.id.discover_brand_ptv);
		gridView = (GridView) this.findViewById(R.id.discover_brand_gv);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_discover_brand);
		initViews();
		setupViews();
		initListeners();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Brand brand = adapter.getItem(position);
		// CommonUtils.isValidText decides whether the brand's link is used.
		if (CommonUtils.isValidText(brand.getLinkUrl())) {
			CommonUtils.openWebPage(this,brand.getName(),brand.getLinkUrl(), WebStatus.PAGE_BRAND_HTML, "310");
		} else {
			Intent intent = new Intent();

			// No "tag" extra is set, so BrandGoodsActivity reads 0 and takes adid and name from
			// this Brand.
			intent.putExtra("data", brand);
			intent.putExtra("pageId", "310");
			intent.setClass(this, BrandGoodsActivity.class);
			this.startActivity(intent);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the statistics page opened in onResume, keyed by the class's simple name.
		StatisticsFacade.onPageEnd(DiscoverBrandActivity.class
				.getSimpleName(), StatisticsUtils.getPageId(this), "", "", "");

	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsFacade.onPageStart(DiscoverBrandActivity.class
				.getSimpleName());

	}
}
