/*
 * Paged list of the user's giving records. getParams posts the user's id, token, pageNum and
 * pageSize, and onDataLoaded feeds each MyGivingResponse page into MyGivingAdapter. A full page
 * advances pageNum and enables load-more, and onRefreshData restarts paging at page 1. After each
 * load, the empty layout appears with a message if the adapter holds no items.
 */
package com.zalvidor.mangoage.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.adapter.MyGivingAdapter;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.base.BaseListFragment;
import com.zalvidor.mangoage.bean.MyGivingList;
import com.zalvidor.mangoage.bean.MyGivingResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftListFragment2 extends BaseListFragment implements AdapterView.OnItemClickListener {
	
	public static GiftListFragment2 newInstance(String flag) {
		GiftListFragment2 f = new GiftListFragment2();
		Bundle b = new Bundle();
		b.putString("flag", flag);
		f.setArguments(b);
		return f;
	}

	private MyGivingAdapter adapter12;
	private int pageNum = 1;
	private int pageSize = 10;
	/**
	 * Part of the preference key that remembers when this list was last refreshed.
	 */
	private String tag = "GiftFragment";
	private RelativeLayout emptyLayout;
	private TextView emptyText;
	private TextView emptyButton;

	/**
	 * The layout is hidden while the adapter is absent or holds items. When the adapter is empty,
	 * flags "1" to "5" each pick their own message, and any other flag keeps the text already
	 * shown.
	 */
	private void updateEmptyView(String flag) {
		if (null == adapter12 || adapter12.getItems().size() != 0) {
			emptyLayout.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			if (flag.equals("1")) {
				emptyText.setText("您还没有可使用的宝物哦，\n 快去摇钱树发现宝物吧");
			} else if (flag.equals("2")) {
				emptyText.setText("您还没有赠送中的宝物哦");
			} else if (flag.equals("3")) {
				emptyText.setText("您还没有已使用的宝物哦");
			}else if (flag.equals("4")) {
				emptyText.setText("您还没有已过期的宝物哦");
			}else if (flag.equals("5")) {
				emptyText.setText("您还没有已赠送的宝物哦");
			}
		}
	}

	/**
	 * Shows the previously stored refresh time and stores the current time for the next call. A
	 * stored value of 0 is replaced by the current time, so the label shows now instead of a zero
	 * timestamp.
	 */
	private void updateRefreshTime() {
		Long time = (Long) this.getCacheStore().createLongPref("mangao_" + tag + "_fresh_time").read();
		getListView().setLastRefreshTime(System.currentTimeMillis());
		getCacheStore().createLongPref("mangao_" + tag + "_fresh_time").write(
				System.currentTimeMillis());
		if (time == 0) {
			time = System.currentTimeMillis();
		}
		getListView().setLastRefreshTime(time);
	}

	@Override
	protected View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.base_list_layout_title, null, false);
		emptyLayout = (RelativeLayout) view.findViewById(R.id.mangoman_rl);
		emptyText = (TextView) view.findViewById(R.id.mangoman_tv);
		emptyButton = (Button) view.findViewById(R.id.mangoman_bt);
		initListView(view);
		return view;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// Load-more stays off until a full first page shows that more data may exist.
		getListView().setPullLoadEnable(false);
		getListView().setOnItemClickListener(this);
		updateRefreshTime();
		showLoading();
	}

	@Override
	public void onDataLoaded(Object data, boolean append) {
		super.onDataLoaded(data, append);

		// When append is true the adapter is emptied before the new items are added, so this page
		// replaces the list, and the refresh time moves forward.
		if (append) {
			adapter12.clearItems();
			updateRefreshTime();
		}

		if (null != data) {
			MyGivingResponse listEntity = (MyGivingResponse) data;
			if (listEntity.getStatus() == 1) {
				if (append) {
					adapter12.clearItems();
				}
				List<MyGivingList> result = listEntity.getList();
				adapter12.addItems(result);
				
				// With pageSize 10, a page of 10 items moves pageNum from 1 to 2 and enables
				// load-more, while 7 items or a null list end paging.
				if (result == null || result.size() < pageSize) {
					getListView().setPullLoadEnable(false);
				} else {
					getListView().setPullLoadEnable(true);
					pageNum++;
				}
			} else if (listEntity.getStatus() == 10002) {
				MangoApplication.getInstance().getDataManager().clearAll();
				showErrorDialog(context, "single");
			} else if (listEntity.getStatus() == 10003) {
				MangoApplication.getInstance().getDataManager().clearAll();
				showErrorDialog(context, "failure");
			}
		}
		// Runs even when data is null or the status is an error, so an empty list then shows the
		// empty layout.
		updateEmptyView("5");
	}

	@Override
	public void onLoadMore() {
		super.onLoadMore();

	}

	@Override
	public void onRefreshData() {
		// Only resets the page counter; the next getParams call then asks for page 1.
		pageNum = 1;
	}

	@Override
	public BaseListAdapter createAdapter() {
		adapter12 = new MyGivingAdapter(getActivity());
		return adapter12;
	}

	@Override
	protected Map getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("functionId", "");
		params.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
		params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		return params;
	}

	@Override
	protected String getHttpMethod() {
		return "post";
	}
	
	@Override
	protected Class getResponseType() {
		return MyGivingResponse.class;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		super.onResume();
		
	}
}
