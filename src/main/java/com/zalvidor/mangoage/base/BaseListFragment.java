/*
 * Base fragment for a paged list. It inflates a layout holding an XListView and a loadable holder,
 * and routes pull-to-refresh and load-more gestures into the request cycle of BaseRequestFragment.
 * initData starts the first refresh and installs the adapter from createAdapter. loadData calls
 * onRefreshData or onLoadMoreData before sending, and onSuccess or onError stops the list
 * indicators and passes the result to onDataLoaded. The refreshing and isLoadingNextPage flags
 * carry the state between a gesture and its response; refreshing starts true, so the first
 * response counts as a refresh.
 */
package com.zalvidor.mangoage.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.app.AppPreferences;
import com.zalvidor.mangoage.libs.widget.xlistview.XListView;
import com.zalvidor.mangoage.libs.widget.xlistview.XListViewListener;
import com.zalvidor.mangoage.util.CommonUtils;

public abstract class BaseListFragment extends BaseRequestFragment implements
		AdapterView.OnItemClickListener, XListViewListener {
	private Context context22;
	private XListView listView;

	private BaseListAdapter adapter;
	/**
	 * listview是否正在刷新的标志,防止用户进行多次刷新
	 */
	public boolean refreshing = true;
	/**
	 * 避免多次加载数据
	 */
	private boolean isLoadingNextPage = false;

	private LayoutInflater inflater;

	private View rootView;

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		rootView = inflater.inflate(R.layout.base_list_layout, parent, false);
		initListView(rootView);
		return rootView;
	}

	/**
	 * Builds a status view for the loadable holder. The button appears only when a reload listener
	 * is given, an empty message hides the text, and a drawableId of -1 hides the image.
	 */
	@Override
	public void showLoadingView(int drawableId, String message,
			String buttonTile, View.OnClickListener onreload) {
		View loadView = View.inflate(getActivity(), R.layout.mangoman_loding,
				null);
		TextView tv = (TextView) loadView.findViewById(R.id.mangoman_tv);
		ImageView iv = (ImageView) loadView.findViewById(R.id.mangoman_iv);
		Button bt = (Button) loadView.findViewById(R.id.mangoman_bt);
		// 点击事件
		if (onreload != null) {
			bt.setVisibility(View.VISIBLE);
			bt.setText(buttonTile);
			bt.setOnClickListener(onreload);
		}
		// 怎么显示的文字
		if (TextUtils.isEmpty(message)) {
			tv.setVisibility(View.GONE);
		} else {
			tv.setText(message);
		}
		// 设置图片
		if (drawableId != -1) {
			iv.setImageResource(drawableId);
		} else {
			iv.setVisibility(View.GONE);
		}
		replaceContent(loadView);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		onRefresh();
		adapter = createAdapter();
		if (adapter != null) {
			listView.setAdapter(adapter);
		}

	}

	@Override
	public void replaceContent(View view) {
		LinearLayout holder = (LinearLayout) rootView
				.findViewById(R.id.loadableListHolder);
		holder.setVisibility(View.VISIBLE);
		holder.getChildAt(0).setVisibility(View.GONE);
		if (holder.getChildCount() > 1) {
			holder.removeViewAt(1);
		}
		if (view != null) {
			holder.addView(view);
		} else {
			holder.setVisibility(View.GONE);
		}
	}

	public void onDataLoaded(Object data, boolean refresh) {

	}

	@Override
	public void onError(String requestTag, VolleyError error) {
		super.onError(requestTag, error);
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setPullLoadEnable(false);
		isLoadingNextPage = false;
		refreshing = false;
		hideLoading();
	}

	@Override
	public void onSuccess(String requestTag, Object data) {
		super.onSuccess(requestTag, data);
		listView.stopRefresh();
		listView.stopLoadMore();
		isLoadingNextPage = false;

		if (refreshing) { // 如果是进入页面刷新或者load刷新
			onDataLoaded(data, true);
		} else {
			onDataLoaded(data, false);
		}
		refreshing = false;
		hideLoading();
	}

	@Override
	public void onRefresh() {
		// A load-more request is pending, so the new refresh is refused and its header indicator
		// is stopped; while a refresh is pending, loadData below sends nothing.
		if (isLoadingNextPage && !refreshing) {
			listView.stopRefresh();
			return;
		}
		refreshing = true;
		loadData();
	}

	public void initListView(View rootView) {
		this.rootView = rootView;
		listView = (XListView) rootView.findViewById(R.id.listview);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(false);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		loadData();
	}

	/**
	 * Reads from the application-wide data manager rather than the per-fragment store kept by
	 * BaseRequestFragment.
	 */
	public AppPreferences getCacheStore() {
		return MangoApplication.getInstance().getDataManager();
	}

	public void onRefreshData() {

	}

	public void onLoadMoreData() {

	}

	public abstract BaseListAdapter createAdapter();

	public XListView getListView() {
		return listView;
	}

	@Override
	public void loadData() {
		if (!CommonUtils.isNetworkAvailable()) {
			getListView().stopLoadMore();
			getListView().stopRefresh();
		}
		// isLoadingNextPage guards both kinds of request and is cleared only in onSuccess or
		// onError.
		if (!isLoadingNextPage) {
			if (refreshing) {
				// The hook runs before super.loadData, so a subclass can update the paging fields
				// that getParams reads.
				onRefreshData();
			} else {
				onLoadMoreData();
			}
			isLoadingNextPage = true;
			super.loadData();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context22 = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

}
