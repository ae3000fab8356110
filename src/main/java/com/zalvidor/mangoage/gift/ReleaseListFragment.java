/*
 * Lists the auctions the current user has released, one page at a time. The base list fragment
 * sends a POST built from getParams, parses the answer as AuctionReleaseRespose, and hands it to
 * onDataLoaded, which fills the shared adapter. pageNum starts at 1, goes up by one after each
 * full page, and returns to 1 in onRefreshData. Load-more is switched on only while the last page
 * came back full.
 */
package com.zalvidor.mangoage.gift;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.new2.AuctionInfoActivity;
import com.zalvidor.mangoage.adapter.MyAuctionListAdapter;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.base.BaseListFragment;
import com.zalvidor.mangoage.bean.AuctionRelease;
import com.zalvidor.mangoage.bean.AuctionReleaseRespose;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我发布的拍卖列表
 */
public class ReleaseListFragment extends BaseListFragment {

	/**
	 * Rows asked for per request; a page shorter than this ends loading more.
	 */
	private int pageSize = 10;
	private int pageNum = 1;
	private MyAuctionListAdapter adapter;

	public ReleaseListFragment() {
	}

	public static ReleaseListFragment newInstance(String sectionNumber) {
		ReleaseListFragment fragment = new ReleaseListFragment();
		Bundle args = new Bundle();
		args.putString("flag", sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// Load-more stays off until a full first page has arrived.
		getListView().setPullLoadEnable(false);
		getListView().setLastRefreshTime(System.currentTimeMillis());
		showLoading();
	}

	@Override
	public void onDataLoaded(Object data, boolean refresh) {
		super.onDataLoaded(data, refresh);
		if (refresh) {
			// Clearing happens before the null check, so a refresh that brings no data still
			// empties the list.
			adapter.clearItems();
			getListView().setLastRefreshTime(System.currentTimeMillis());
		}
		if (data == null) {
			return;
		}
		AuctionReleaseRespose info = (AuctionReleaseRespose) data;
		// Status 1 means rows came back. 10002 and 10003 both clear the data manager's stored data
		// and show the error dialog, with the keys "single" and "failure" respectively.
		if (info.getStatus() == 1) {
			List<AuctionRelease> releases = null;
			if (info.getBeans() != null) {
				releases = info.getBeans().getAuctionList();
			}
			if (releases != null) {
				adapter.addItems(releases);
				// Counted after adding, so the empty picture shows only when the whole list is
				// empty, not just this page.
				if (adapter.getCount() == 0) {
					showLoadingView(R.drawable.mango3_part18_icon, "您还没有发布拍卖哦～", "", null);
				} else {
					showLoadingView(-1, "", "", null);
				}
				// 满一页才允许加载下一页
				if (releases.size() < pageSize) {
					getListView().setPullLoadEnable(false);
				} else {
					getListView().setPullLoadEnable(true);
					// With pageSize 10, a 10-row page moves pageNum from 1 to 2 for the next
					// request, while a 7-row page turns load-more off and leaves pageNum
					// unchanged.
					pageNum++;
				}
			}
		} else if (info.getStatus() == 10002) {
			MangoApplication.getInstance().getDataManager().clearAll();
			showErrorDialog(context, "single");
		} else if (info.getStatus() == 10003) {
			MangoApplication.getInstance().getDataManager().clearAll();
			showErrorDialog(context, "failure");
		}
	}

	@Override
	public void onRefreshData() {
		pageNum = 1;
	}

	@Override
	public BaseListAdapter createAdapter() {
		// Created once, so the list and onDataLoaded work on the same adapter instance.
		if (adapter == null)
			adapter = new MyAuctionListAdapter(getActivity());
		return adapter;
	}

	@Override
	protected Map getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("functionId", "");
		params.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
		params.put("token", MangoApplication.getInstance().getCurrentUser().getToken());
		params.put("pageSize", pageSize);
		params.put("pageNum", pageNum);
		return params;
	}

	@Override
	protected String getHttpMethod() {
		return "post";
	}

	@Override
	protected Class getResponseType() {
		return AuctionReleaseRespose.class;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 第 0 行是列表头
		if (position >= 1 && position - 1 < adapter.getCount()) {
			AuctionRelease release = adapter.getItem(position - 1);
			Intent intent = new Intent(getActivity(), AuctionInfoActivity.class);
			intent.putExtra("id", release.getId());
			startActivity(intent);
		}
	}
}
