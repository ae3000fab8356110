/*
 * Paged list fragment that posts auction-record requests and fills an AuctionGoodsAdapter with the
 * returned Record beans, ten per page. newInstance stores the arguments, onPreLoad copies them
 * into fields, getParams builds the request from those fields and the current page number, and
 * onDataLoaded consumes the RecordBean response. The size of each successful page is reported to
 * the host activity through OnRecordCountListener, which onAttach requires the activity to
 * implement. A refresh starts once the fragment is both resumed and visible to the user.
 */
package com.zalvidor.mangoage.gift;

import android.app.Activity;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.adapter.AuctionGoodsAdapter;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.base.BaseListFragment;
import com.zalvidor.mangoage.bean.Record;
import com.zalvidor.mangoage.bean.RecordBean;
import com.zalvidor.mangoage.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {link Fragment} subclass. Activities that contain this fragment must
 * implement the {link OnRecordCountListener} interface. Use the
 * {link AuctionRecordFragment#newInstance} factory method to create an instance
 * of this fragment.
 * 
 */
public class AuctionRecordFragment extends BaseListFragment {

	/**
	 * Host activity, cast in onAttach and cleared in onDetach; it receives the record count of
	 * each successful page.
	 */
	private OnRecordCountListener listener;

	private int auctionId;
	private int pageNum;
	/**
	 * Sent to the server as the page size and also used to decide whether more pages exist: a page
	 * with fewer than 10 records turns pull-to-load off.
	 */
	private int pageSize = 10;
	private int tpType;
	private int extraId;

	private RecordBean recordBean;
	private Bundle arguments;
	private AuctionGoodsAdapter adapter10;

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * 
	 * @return A new instance of fragment AuctionRecordFragment.
	 */
	public static AuctionRecordFragment newInstance(int param1, int param2, int tpType) {
		AuctionRecordFragment fragment = new AuctionRecordFragment();
		Bundle args = new Bundle();
		args.putInt("", param1);
		args.putInt("", param2);
		args.putInt("tpType", tpType);
		fragment.setArguments(args);
		return fragment;
	}

	public AuctionRecordFragment() {
		// Required public no-argument constructor
		pageNum = 1;
	}

	/**
	 * Reads the previously stored refresh time, stores the current time for the next call, and
	 * shows the stored value on the list. A stored 0 falls back to the current time. The first
	 * setLastRefreshTime call is overwritten by the second.
	 */
	private void initRefreshTime() {
		Long last_refresh_time = getCacheStore().createLongPref("mangao__fresh_time").read();
		getListView().setLastRefreshTime(System.currentTimeMillis());
		getCacheStore().createLongPref("mangao__fresh_time").write(System.currentTimeMillis());
		last_refresh_time = last_refresh_time == 0l ? System.currentTimeMillis() : last_refresh_time;
		getListView().setLastRefreshTime(last_refresh_time);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// Pull-to-load stays off until onDataLoaded receives a full page.
		getListView().setPullLoadEnable(false);
		initRefreshTime();
		// Registers the list for the menu built in onCreateContextMenu; onDestroy unregisters it.
		registerForContextMenu(getListView());
		loadData();
	}

	@Override
	public void onDataLoaded(Object data, boolean isRequested) {
		super.onDataLoaded(data, isRequested);
		// A fresh request replaces the adapter's contents instead of appending to them, and resets
		// the displayed refresh time.
		if (isRequested) {
			adapter10.clearItems();
			initRefreshTime();
		}
		// The loop body runs at most once because every path reaches a break, so it acts as an if
		// that can leave early.
		while (data != null) {
			// If data is not a RecordBean, the recordBean kept from the previous load is used.
			if (data instanceof RecordBean) {
				recordBean = (RecordBean) data;
			}
			if (recordBean.getStatus() == 1) {
				List<Record> records = recordBean.getBeans();
				listener.onRecordCount(records.size());
				adapter10.addItems(records);
				// Example: 10 records turn pull-to-load on and advance pageNum from 1 to 2; 7
				// records turn it off and leave pageNum unchanged.
				if (records.size() < pageSize) {
					getListView().setPullLoadEnable(false);
				} else {
					getListView().setPullLoadEnable(true);
					pageNum++;
					break;
				}
			} else {
				// Statuses 10002 and 10003 both clear the data manager and show an error dialog
				// keyed "single" or "failure"; any other status other than 1 is ignored.
				if (recordBean.getStatus() == 10002) {
					MangoApplication.getInstance().getDataManager().clearAll();
					showErrorDialog(context, "single");
				} else if (recordBean.getStatus() == 10003) {
					MangoApplication.getInstance().getDataManager().clearAll();
					showErrorDialog(context, "failure");
				}
			}
			break;
		}
	}

	@Override
	public void onRefreshData() {
		// Only the page counter is reset here; the adapter is cleared in onDataLoaded when the
		// response belongs to a fresh request.
		pageNum = 1;
	}

	@Override
	public BaseListAdapter createAdapter() {
		// Created once and then reused, so the adapter that onDataLoaded fills is the one the list
		// shows.
		if (adapter10 == null)
			adapter10 = new AuctionGoodsAdapter(getActivity());
		return adapter10;
	}

	@Override
	public void onPreLoad() {
		// Runs before each load and copies the arguments set by newInstance into the fields that
		// getParams reads.
		arguments = getArguments();
		auctionId = arguments.getInt("");
		extraId = arguments.getInt("");
		tpType = arguments.getInt("tpType");
		Logger.debug("", "" + auctionId);
	}

	@Override
	protected Map getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("functionId", "");
		params.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
		params.put("token", MangoApplication.getInstance().getCurrentUser().getToken());
		params.put("aucid", auctionId);
		// pageNum starts at 1 from the constructor and onRefreshData, and grows only after a full
		// page.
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
		return RecordBean.class;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host must implement OnRecordCountListener; otherwise a ClassCastException naming
			// the activity is thrown.
			listener = (OnRecordCountListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// Both menu items are consumed by returning true but take no further action.
		switch (item.getItemId()) {
		case 1:
			;
			break;

		case 2:
			break;
		}
		return true;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle("");
		menu.add(0, 1, 0, "");
		menu.add(0, 2, 0, "");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterForContextMenu(getListView());
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A refresh starts on resume only when the fragment is visible, and on becoming visible
		// only once it is resumed, so it runs when the later of the two conditions becomes true.
		if (getUserVisibleHint()) {
			getListView().startRefresh();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && isResumed()) {
			getListView().startRefresh();
		}
	}
}
