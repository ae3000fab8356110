/*
 * Lists the user's gifts in pages through BaseListActivity, using TreasureAdapter for rows and
 * TraeasureListResponse for results. pageNum tracks the next page: onDataLoaded advances it after
 * a full page and onRefreshData resets it to 1. setupAdapter configures the list, starts the first
 * load and opens a phone-binding screen when the user has no valid phone. Tapping a row opens one
 * of three detail screens chosen by the item's ptype. onResume shows a reward dialog once when two
 * stored gift values match.
 */
package com.zalvidor.mangoage.activity.new2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.BindPhoneDialogActivity;
import com.zalvidor.mangoage.activity.GiftGDetailsActivity;
import com.zalvidor.mangoage.activity.GiftJDetailsActivity;
import com.zalvidor.mangoage.activity.GiftVDetailsActivity;
import com.zalvidor.mangoage.adapter.TreasureAdapter;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.base.BaseListActivity;
import com.zalvidor.mangoage.bean.TraeasureList;
import com.zalvidor.mangoage.bean.TraeasureListResponse;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DialogFactory;
import com.zalvidor.mangoage.util.InstallationId;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.util.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGiftActivity extends BaseListActivity implements
		AdapterView.OnItemClickListener {
	
	/**
	 * Set only in createAdapter and null before then, which is why showEmptyView checks it.
	 */
	private TreasureAdapter adapter3;
	/**
	 * Next page to request, starting at 1.
	 */
	private int pageNum = 1;
	/**
	 * Rows per request, and also the threshold that decides whether more pages exist.
	 */
	private int pageSize = 10;
	private String pageKey = "";

	private void initStub() {
	}
	private Spannable buildHighlightText(String part) {
		String prefix = "";
		String postfix = "";
		String source=prefix+part+postfix;
		Spannable span = new SpannableString(source);
		span.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.btn_orange)), 4,
				part.length() + 4,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;

	}
	/**
	 * Shows a dialog whose highlighted text is built from UserSession.getJname(), with
	 * MyGiftDialogListener handling its buttons.
	 */
	private void showRewardDialog() {
		 DialogFactory  dialogFactory=	 new DialogFactory();
		 dialogFactory.showSpannableShakeTicketDialog(MyGiftActivity.this,
					"", buildHighlightText(UserSession.getJname()), "","", "", new MyGiftDialogListener(this));
				 
	}
	// Shows the previous refresh time (or now on first use) and stores the current time
	private void restoreRefreshTime() {
		// The key includes pageKey, so each list keeps its own refresh timestamp.
		Long lastRefTime = getSettings().createLongPref("mangao_" + pageKey + "_fresh_time").read();
		getListView().setLastRefreshTime(System.currentTimeMillis());		
		getSettings().createLongPref("mangao_" + pageKey + "_fresh_time").write(System.currentTimeMillis());
		if (lastRefTime == 0) {
			lastRefTime = System.currentTimeMillis();
		}
		getListView().setLastRefreshTime(lastRefTime);
	}
	/**
	 * When the adapter holds no items, a 20sp text view with a no-treasure message becomes the
	 * list's empty view.
	 */
	private void showEmptyView() {
		if(adapter3!=null){
		if (adapter3.getItems().size() == 0) {
			TextView emptyView = new TextView(this);
			emptyView.setTextSize(20f);
			emptyView.setText("没有宝物信息！");
			setEmptyView(emptyView);
		}
	}
	}

	@Override
	protected Map getRequestParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("functionId", "");
		params.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
		params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
		// Sending pageNum and pageSize asks for one page, for example page 2 with 10 rows.
		params.put("pageNum", pageNum);
		params.put("pageSize", pageSize);
		return params;
		
	}

	@Override
	protected String getRequestMethod() {
		return "post";
	}

	@Override
	protected Class getResponseClass() {
		return TraeasureListResponse.class;
	}

	@Override
	public void initViews() {
		super.initViews();
	}

	@Override
	public void onDataLoaded(Object data, boolean replaced) {
		super.onDataLoaded(data, replaced);

		// A replaced load replaces the list contents, so the old rows are cleared first and the
		// refresh time is updated.
		if (replaced) {
			adapter3.clearItems();
			restoreRefreshTime();
		}
		if (data != null) {
			TraeasureListResponse orderList = (TraeasureListResponse) data;
			if (orderList.getStatus() == 1) {
				List<TraeasureList> articleList = orderList.getList();
				// A null list returns at once, which also skips showEmptyView.
				if (articleList == null) {
					return;
				}
		
				adapter3.addItems(articleList);
				// A short page means the end, so 7 rows against a size of 10 turns pull-load off.
				// A full page of 10 keeps it on and moves pageNum from 1 to 2.
				if (articleList.size() < pageSize) {
					getListView().setPullLoadEnable(false);
				} else {
					getListView().setPullLoadEnable(true);
					pageNum++;
				}
			} else if (orderList.getStatus() == 10002) {
				MangoApplication.getInstance().getDataManager().clearAll();
				singleDialog(MyGiftActivity.this, "single");
			} else if (orderList.getStatus() == 10003) {
				MangoApplication.getInstance().getDataManager().clearAll();
				singleDialog(MyGiftActivity.this, "failure");
			}
		}
		showEmptyView();
	}

	@Override
	public void onRefreshData() {
		super.onRefreshData();

		// Sets paging back to the first page so the next request starts over.
		pageNum = 1;
	}
	@Override
	public BaseListAdapter createAdapter() {
		adapter3=new TreasureAdapter(this);
		return adapter3;
	}

	@Override
	public void setupAdapter() {
		super.setupAdapter();		
		setTitleCode(MyGiftActivity.this, 3, getString(R.string.Title_Gift));
		// Pull-load stays off until onDataLoaded sees a full page.
		getListView().setPullLoadEnable(false);
		getListView().setOnItemClickListener(this);
		restoreRefreshTime();
		setLoadingView();
		initStub();		
		// The first page is requested only after the list, title, click handling and loading view
		// are in place.
		loadData();
		// A user without a valid phone is sent to BindPhoneDialogActivity, after the load has
		// already started.
		if(CommonUtils.isValidText(MangoApplication.getInstance().getDataManager().getUser().getPhone())){
			
		}else{			
			Intent bindPhoneIntent=new Intent(this,BindPhoneDialogActivity.class);
			startActivity(bindPhoneIntent);
			
		}

	}
	
	Map<String, Object> buildRequestParams(){
		// Reads saved gift-exchange fields from the "giftex" preferences in mode 0 (MODE_PRIVATE),
		// defaulting to 0 or an empty string when a key is absent. It adds a fixed pageId of
		// "430", delivery details from UserSession and an installation-based device id.
		SharedPreferences savedMessage = MangoApplication.appContext.getSharedPreferences("giftex", 0);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("functionId", "");
		params.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
		params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
				
		params.put("jgid", savedMessage.getInt("jgid",0));
		params.put("jname", savedMessage.getString("jname",""));
		params.put("vname", savedMessage.getString("vname",""));		
		params.put("total", savedMessage.getInt("total",0));
		params.put("itemType", savedMessage.getInt("itemType",0));		
		params.put("pageId", "430");
		params.put("pid", savedMessage.getInt("pid",0));		
		params.put("tpuid", savedMessage.getInt("tpuid",0));		
		params.put("ptype", savedMessage.getInt("ptype",0));
		params.put("cdid", savedMessage.getInt("cdid",0));		
		params.put("voucherId", savedMessage.getInt("voucherId",0));		
		params.put("", savedMessage.getString("",""));		
		params.put("site", savedMessage.getInt("site",0));
		params.put("jurl", savedMessage.getString("jurl",""));
		params.put("", savedMessage.getString("",""));
		params.put("jappid", savedMessage.getString("jappid",""));
		params.put("thirdflag", savedMessage.getString("thirdflag",""));
		params.put("consignee", UserSession.getAddConsignee());
		params.put("address", UserSession.getAddress());
		params.put("phone", UserSession.getPhone());
		new InstallationId();
		params.put("deviceid", InstallationId.getInstallationId(this));			
		return params;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long id) {
		// The row position is shifted down by one to get the adapter index; the item goes to the
		// detail screen as the Serializable extra "traeasureList".
		TraeasureList article = adapter3.getItem(position -1) ;
	
		Intent intent=new Intent();
		Bundle mBundle= new Bundle();
		
		mBundle.putSerializable("traeasureList", article);
		intent.putExtras(mBundle);		
		Logger.error(pageKey, "ptype = "+article.getPtype());
		
		// ptype 1 or 2 opens GiftJDetailsActivity, 3 or 4 GiftGDetailsActivity and 5
		// GiftVDetailsActivity; any other ptype opens nothing.
		if(article.getPtype()==1||article.getPtype()==2){
			 intent.setClass(this,GiftJDetailsActivity.class);
			 startActivity(intent);
		}else if(article.getPtype()==3||article.getPtype()==4){
			intent.setClass(this,GiftGDetailsActivity.class);
			startActivity(intent);
		}else if(article.getPtype()==5){
			intent.setClass(this,GiftVDetailsActivity.class);
			startActivity(intent);
		}
		
		
	}
	@Override
	public void onPause() {
		super.onPause();
		StatisticsFacade.onPageEnd(pageKey, "", "", "", "");
	}
	@Override
	public void onResume() {
		// When the two stored gift values match, they are set to "-1" and "-2", which differ, so
		// the reward dialog shows once until they match again. This check runs before
		// super.onResume.
		if (UserSession.getGift().equals(UserSession.getGiftId())) {
			UserSession.setGiftId("-1");
			UserSession.setGift("-2");
			showRewardDialog();
		}
		StatisticsFacade.onPageStart(pageKey);
		super.onResume();
		
	}

}
