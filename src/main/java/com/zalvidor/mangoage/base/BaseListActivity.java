/*
 * Base activity that drives a pull-to-refresh XListView through network requests. onCreate sets
 * the layout, binds the list view, starts the first refresh and then installs the subclass
 * adapter. Refresh and load-more both go through loadData, which calls a subclass hook and then
 * requestData. The response comes back through onSuccess or onError, which stop the list
 * indicators, clear the busy flags and pass data to onDataLoaded. The refreshing and loadingData
 * flags carry the state between a gesture and its response.
 */
package com.zalvidor.mangoage.base;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.BaseLoadingActivity;
import com.zalvidor.mangoage.libs.widget.xlistview.XListView;
import com.zalvidor.mangoage.libs.widget.xlistview.XListViewListener;
import com.zalvidor.mangoage.util.CommonUtils;

public abstract class BaseListActivity extends BaseLoadingActivity implements
		XListViewListener {
	private XListView listView;

	public boolean refreshing = false; // 是否进行正在进行刷新

	private BaseListAdapter adapter;

	public boolean loadingData = false; // 表示是否正在加载数据

	/**
	 * Hook for subclasses; isRefresh is true when the response answers a pull-to-refresh, so the
	 * subclass can replace rows rather than append them.
	 */
	public void onDataLoaded(Object data, boolean isRefresh) {

	}

	@Override
	public void onError(String requestTag, VolleyError error) {
		super.onError(requestTag, error);
		listView.stopRefresh();
		listView.stopLoadMore();
		// After a failure, load-more stays off until a subclass turns it on again.
		listView.setPullLoadEnable(false);
		loadingData = false;
		refreshing = false;
		hideLoadingView();
	}

	@Override
	public void onSuccess(String requestTag, Object data) {
		super.onSuccess(requestTag, data);
		listView.stopRefresh();
		listView.stopLoadMore();

		loadingData = false;
		if (refreshing) {
			onDataLoaded(data, true);
		} else {
			onDataLoaded(data, false);
		}
		refreshing = false;
		hideLoadingView();
	}

	@Override
	public void onRefresh() {
		// A load-more request is still pending, so this refresh is dropped and only its header
		// indicator is stopped.
		if (loadingData && !refreshing) {
			listView.stopRefresh();
			return;
		}
		refreshing = true;
		loadData();
	}

	/**
	 * listView must already be bound by initViews, because onRefresh and the response callbacks
	 * use it.
	 */
	public void setupAdapter() {
		onRefresh();

		adapter = createAdapter();
		if (adapter != null) {
			listView.setAdapter(adapter);
		}
	}

	public void loadData() {
		if (!CommonUtils.isNetworkAvailable()) {
			getListView().stopLoadMore();
			getListView().stopRefresh();
		}
		// loadingData blocks a second request until onSuccess or onError clears it.
		if (!loadingData) {
			loadingData = true;
			if (refreshing) {
				onRefreshData();
			} else {
				onLoadMoreData();
			}
			super.requestData();
		}
	}

	public void onRefreshData() {
	}

	public void onLoadMoreData() {
	}

	public abstract BaseListAdapter createAdapter();

	@Override
	public void onLoadMore() {
		refreshing = false;
		if (CommonUtils.isNetworkAvailable())
			loadData();
	}

	public void bindListView() {
		listView = (XListView) findViewById(R.id.listview);
		listView.setXListViewListener(this);
	}

	public XListView getListView() {
		return listView;
	}

	public void setLayout() {
		setContentView(R.layout.new_base_list_layout);
	}

	public void initViews() {
		bindListView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout();
		initViews();
		setupAdapter();
	}

}
