/*
 * Paged list of the user's treasures, with a dialog for exchanging one. getParams posts the user's
 * id, token, pageNum and pageSize; onDataLoaded adds TraeasureListResponse items to
 * TreasureAdapter, and full pages advance pageNum. Tapping an item opens a details activity chosen
 * by its ptype. On resume, a matching gift pair in UserSession opens the exchange dialog, whose
 * ExchangeDialogListener chain later calls buildGiftParams and uses this fragment's context and
 * error dialog.
 */
package com.zalvidor.mangoage.gift;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.BindPhoneUpDataActivity;
import com.zalvidor.mangoage.activity.GiftGDetailsActivity;
import com.zalvidor.mangoage.activity.GiftJDetailsActivity;
import com.zalvidor.mangoage.activity.GiftVDetailsActivity;
import com.zalvidor.mangoage.adapter.TreasureAdapter;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.base.BaseListFragment;
import com.zalvidor.mangoage.bean.TraeasureList;
import com.zalvidor.mangoage.bean.TraeasureListResponse;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.DialogFactory;
import com.zalvidor.mangoage.util.InstallationId;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.util.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TreasureListFragment extends BaseListFragment implements AdapterView.OnItemClickListener {

	private TreasureAdapter adapter11;
	private int pageNum = 1;
	private int pageSize = 10;
	private String pageTag = "";

	/**
	 * Wraps the name in a Spannable carrying a btn_orange ForegroundColorSpan so it stands out in
	 * the tip dialog.
	 */
	private Spannable highlightText(String prepositionalAddress) {
		Spannable secretCodeInfo = new SpannableString("" + prepositionalAddress + "");
		secretCodeInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.btn_orange)), 4, (4 + prepositionalAddress.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return secretCodeInfo;
	}

	/**
	 * Opens the exchange dialog with the highlighted name from UserSession; ExchangeDialogListener
	 * then wires the dialog's buttons back to this fragment.
	 */
	private void showTipDialog() {
		DialogFactory factory = new DialogFactory();
		factory.showSpannableShakeTicketDialog(context, "",
				highlightText(UserSession.getJname()), "", "", "",
				new ExchangeDialogListener(this));
	}

	/**
	 * Displays the stored last-refresh time and saves the current time for next time; a stored 0
	 * falls back to the current time. The key includes pageTag, so fragments that share a tag
	 * share one timestamp.
	 */
	private void updateRefreshTime() {
		Long time = (Long) this.getCacheStore().createLongPref("mangao_" + pageTag + "_fresh_time")
				.read();
		getListView().setLastRefreshTime(System.currentTimeMillis());
		getCacheStore().createLongPref("mangao_" + pageTag + "_fresh_time").write(
				System.currentTimeMillis());
		if (time == 0) {
			time = System.currentTimeMillis();
		}
		getListView().setLastRefreshTime(time);
	}


	/**
	 * Only when the adapter exists and is empty does a plain text view with a no-treasure message
	 * replace the content.
	 */
	private void showEmptyView() {
		if (adapter11 != null && adapter11.getItems().size() == 0) {
			TextView view = new TextView(getActivity());
			view.setTextSize(20);
			view.setText("没有宝物信息！");
			replaceContent(view);
		}
	}

	@Override
	protected View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.base_list_layout_title, null, false);
		initListView(view);
		return view;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		getListView().setPullLoadEnable(false);
		getListView().setOnItemClickListener(this);
		updateRefreshTime();
		showLoading();
		// A user whose phone is null or empty is sent to BindPhoneUpDataActivity after showLoading
		// has already run.
		if(MangoApplication.getInstance().getDataManager().getUser().getPhone()==null||MangoApplication.getInstance().getDataManager().getUser().getPhone().equals("")){
		Intent intent=new Intent(context,BindPhoneUpDataActivity.class);
		startActivity(intent);
		}
	}

	@Override
	public void onDataLoaded(Object data, boolean append) {
		super.onDataLoaded(data, append);

		if (append) {
			adapter11.clearItems();
			updateRefreshTime();
		}
		if (null != data) {
			TraeasureListResponse listEntity = (TraeasureListResponse) data;
			if (listEntity.getStatus() == 1) {
				List<TraeasureList> result = listEntity.getList();

				// A null list returns before showEmptyView, so the content is not replaced by the
				// empty message.
				if (result == null) {
					return;
				}
				adapter11.addItems(result);
				// With pageSize 10, a page of 10 moves pageNum from 1 to 2 and enables load-more,
				// while a page of 3 disables it.
				if (result.size() < pageSize) {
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
		showEmptyView();
	}

	@Override
	public void onRefreshData() {
		pageNum = 1;
	}

	@Override
	public BaseListAdapter createAdapter() {
		adapter11 = new TreasureAdapter(getActivity());
		return adapter11;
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
		return TraeasureListResponse.class;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// 统计分析
		if (hidden) {
			StatisticsFacade.onPageEnd(pageTag, "", "", "", "");
		} else {
			StatisticsFacade.onPageStart(pageTag);
			if (getListView() != null) {
				getListView().stopRefresh();
				TextView view = new TextView(getActivity());
				view.setText("");
				replaceContent(view);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter index is position minus one. ptype 1 or 2 opens GiftJDetailsActivity, 3 or 4
		// opens GiftGDetailsActivity, 5 opens GiftVDetailsActivity, and any other value opens
		// nothing. The item travels as a Serializable extra under "traeasureList".
		TraeasureList itemMessage= adapter11.getItem(position - 1);
		Intent intent = new Intent();
		Bundle arguments = new Bundle();
		arguments.putSerializable("traeasureList",itemMessage);
		intent.putExtras(arguments);
		Logger.error(pageTag, "ptype = "+itemMessage.getPtype());
		if (itemMessage.getPtype() == 1||itemMessage.getPtype() == 2) {
			intent.setClass(getActivity(),
					GiftJDetailsActivity.class);
			startActivity(intent);
		} else if(itemMessage.getPtype() == 3||itemMessage.getPtype() == 4) {
			intent.setClass(getActivity(),
					GiftGDetailsActivity.class);
			startActivity(intent);
		} else if (itemMessage.getPtype() == 5) {
			intent.setClass(getActivity(),
					GiftVDetailsActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onResume() {
		// The dialog opens once per matching pair: resetting the ids to "-1" and "-2" makes them
		// differ, so later resumes skip it until both are set equal again.
		boolean isPop = UserSession.getGift().equals(UserSession.getGiftId());
		if (isPop) {
			UserSession.setGiftId("-1");
			UserSession.setGift("-2");
			showTipDialog();
		}
		if (getListView() != null) {
			getListView().stopRefresh();
		}
		super.onResume();
	}

	/**
	 * Builds the exchange request from the "giftex" shared preferences, read fresh on each call;
	 * missing int keys become 0 and missing string keys take the empty default. Receiver details
	 * come from UserSession, pageId is fixed at "430", and deviceid comes from InstallationId.
	 */
	Map<String, Object> buildGiftParams() {
		SharedPreferences gift = MangoApplication.appContext.getSharedPreferences("giftex", Context.MODE_PRIVATE);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("functionId", "");
		params.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
		params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
		params.put("jgid", gift.getInt("jgid", 0));
		params.put("jname", gift.getString("jname", ""));
		params.put("vname", gift.getString("vname", ""));
		params.put("total",gift.getInt("total", 0));
		params.put("itemType", gift.getInt("itemType", 0));
		params.put("pageId","430");
		params.put("pid",gift.getInt("pid", 0));
		params.put("tpuid", gift.getInt("tpuid", 0));
		params.put("ptype", gift.getInt("ptype", 0));
		params.put("cdid",gift.getInt("cdid", 0));
		params.put("voucherId", gift.getInt("voucherId", 0));
		params.put("",gift.getString("", ""));
		params.put("site",gift.getInt("site", 0));
		params.put("jurl",gift.getString("jurl", ""));
		params.put("",gift.getString("", ""));
		params.put("jappid",gift.getString("jappid", ""));
		params.put("thirdflag",gift.getString("thirdflag", ""));
		params.put("consignee", UserSession.getAddConsignee());
		params.put("address", UserSession.getAddress());
		params.put("phone", UserSession.getPhone());
		InstallationId installationId = new InstallationId();
		params.put("deviceid", installationId.getInstallationId(context));
		return params;
	}
}
