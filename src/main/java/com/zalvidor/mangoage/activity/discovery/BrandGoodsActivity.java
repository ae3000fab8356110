/*
 * Shows one brand's goods. It reads the ad id and title from the launching intent and sends a post
 * request. On success it fills a banner and four horizontal goods rows, hiding each row that comes
 * back empty. The empty flag starts true and is cleared by any section with items, and
 * showEmptyView runs last so a placeholder appears only if none had any. Other statuses either
 * clear stored data and show singleDialog, or toast the server message.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.BaseLoadingActivity;
import com.zalvidor.mangoage.bean.Adinfo;
import com.zalvidor.mangoage.bean.Brand;
import com.zalvidor.mangoage.bean.BrandGoods;
import com.zalvidor.mangoage.bean.BrandGoodsInfo;
import com.zalvidor.mangoage.bean.BrandGoodsResponse;
import com.zalvidor.mangoage.libs.widget.pull.OnFooterRefreshListener;
import com.zalvidor.mangoage.libs.widget.pull.PullToRefreshView;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.view.BrandGoodsView.GoodsType;
import com.zalvidor.mangoage.view.CustomDialog2;
import com.zalvidor.mangoage.view.HScrollView;
import com.zalvidor.mangoage.view.TabWidget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandGoodsActivity extends BaseLoadingActivity
		implements OnFooterRefreshListener {

	private LinearLayout brandGoodsLayout;
	private HScrollView secKillView;
	private HScrollView limitTimeView;
	private HScrollView groupView;
	private HScrollView normalView;
	private TabWidget bannerLayout;
	private String tag = BrandGoodsActivity.class.getSimpleName();
	private int adId;
	private String title;
	private LinearLayout.LayoutParams bannerLayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	/**
	 * Stays true until some section reports items, and nothing here sets it back to true.
	 */
	private boolean empty = true;
	private Brand brand;
	/**
	 * Holds the dialog built by showOfflineDialog.
	 */
	CustomDialog2 dialog;

	/**
	 * Chooses where adId and title come from using the "tag" extra. A value of 1 reads adid as an
	 * int, and 2 parses adid from a string. Any other value, including a missing extra that reads
	 * as 0, takes both from a serialized Brand under "data". The loading view is set first so it
	 * covers the request started in each branch.
	 */
	private void setIntentData() {
		setLoadingView();
		if (getIntent() != null && getIntent().getIntExtra("tag", 0) == 1) {
			adId = getIntent().getIntExtra("adid", 0);
			title = getIntent().getStringExtra("");
			requestData();

			// Only the tag 1 branch can show the offline dialog, and only when the "from" extra
			// equals the empty string.
			if (getIntent() != null&&getIntent().getStringExtra("from").equals("")) {
				showOfflineDialog();
			}
			
		} else if (getIntent() != null && getIntent().getIntExtra("tag", 0) == 2) {
			// Integer.parseInt throws NumberFormatException when the adid string is null or not a
			// decimal integer.
			adId = Integer.parseInt(getIntent().getStringExtra("adid"));
			title = getIntent().getStringExtra("title");
			requestData();

		}else if (getIntent() != null) {
			brand = (Brand) getIntent().getSerializableExtra("data");
			// Without a Brand no request is sent, so adId stays 0 and title stays null for the
			// heading below.
			if (brand != null) {
				adId = brand.getAdid();
				title = brand.getName();
				requestData();
			}
		}
		

		// Runs after every branch, so the formatted heading uses whatever title was found.
		setTitleCode(this, 5 ,getString(R.string.Title_Brand_Goods,title));
	}

	private void initListeners() {
	}

	private void showBanner(BrandGoodsInfo info) {
		bannerLayout.setVisibility(View.VISIBLE);
		List<Adinfo> adList = info.getAdvertiseSpec();
		// A missing or empty ad list hides the banner. Otherwise each ad gets the page title
		// before it is shown.
		if (adList != null && adList.size() > 0) {
			for (Adinfo adinfo : adList) {
				adinfo.setTitle(title);
			}
			empty = false;

			// banner height follows the screen width
			int height = (int) ((CommonUtils.getScreenWidth(this)) * 0.5472222f);

			// For example, a screen width of 1000 px gives a height of (int)(1000 × 0.5472222) =
			// 547 px, since the cast truncates.
			this.bannerLayoutParams.height = height;
			this.bannerLayout.setLayoutParams(bannerLayoutParams);
			bannerLayout.setData(adList);
		} else {
			bannerLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Each goods row below follows the same pattern. A non-empty list clears empty, a missing or
	 * empty one hides the row, and setData still receives whatever list came back.
	 */
	private void showSecKill(BrandGoodsInfo info) {
		List<BrandGoods> secKillList = info.getSecKill();
		if (secKillList != null && secKillList.size() > 0) {
			empty = false;
		} else {
			secKillView.setVisibility(View.GONE);
		}
		secKillView.setData(secKillList, GoodsType.TYPE_SECKILL);
	}

	private void showLimitTime(BrandGoodsInfo info) {
		List<BrandGoods> limitList = info.getLimitTime();
		if (limitList != null && limitList.size() > 0) {
			empty = false;
		} else {
			limitTimeView.setVisibility(View.GONE);
		}
		limitTimeView.setData(limitList, GoodsType.TYPE_LIMETIME);
	}

	private void showGroup(BrandGoodsInfo info) {
		List<BrandGoods> groupList = info.getSellGroup();
		if (groupList != null && groupList.size() > 0) {
			empty = false;
		} else {
			groupView.setVisibility(View.GONE);
		}
		groupView.setData(groupList, GoodsType.TYPE_GROUP);
	}

	private void showNormal(BrandGoodsInfo info) {
		List<BrandGoods> normalList = info.getNormal();
		if (normalList != null && normalList.size() > 0) {
			empty = false;
		} else {
			normalView.setVisibility(View.GONE);
		}
		normalView.setData(normalList, GoodsType.TYPE_NORMAL);
	}

	/**
	 * Must run after the show methods, because only they clear empty. The placeholder is an
	 * empty-text TextView at size 20.
	 */
	private void showEmptyView() {
		if (empty) {
			TextView mTextView = new TextView(this);
			mTextView.setTextSize(20f);
			mTextView.setText("");
			setEmptyView(mTextView);
		}
	}
	/**
	 * Builds the dialog from dialog_login_offline_kt and shows it. fillDialog then sets the title,
	 * the content and the cancel row. The button gets bold empty text and a CancelDialogListener,
	 * and the image shows part0_happy.
	 */
	private void showOfflineDialog() {
		View view =getLayoutInflater().inflate(R.layout.dialog_login_offline_kt, null);
		dialog=new CustomDialog2(this, view, R.style.mystyle);
		dialog.show();
		fillDialog(view, R.string.Dialog_Remind,dialog,getString(R.string.Dialog_content_ex));
		Button bt=(Button) view.findViewById(R.id.dialog_bt);
		ImageView im=(ImageView) view.findViewById(R.id.imageView2);
		bt.getPaint().setFakeBoldText(true);
		bt.setText("");
		im.setImageResource(R.drawable.part0_happy);
		bt.setOnClickListener(new CancelDialogListener(this));
	
	}
	@Override
	protected Map getRequestParams() {
		Map map = new HashMap();
		map.put("functionId", "");
		map.put("adid", adId);
		map.put("title", title);
		String token= MangoApplication.getInstance().getDataManager().getUser().getToken();
		map.put("token",token);
		map.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
		map.put("pageId", "311");
		return map;
	}

	/**
	 * Finds tv_title, tv_content and ll_cancel in the inflated view. Tapping the cancel row
	 * dismisses the given dialog through BrandGoodsDismissListener.
	 */
	protected void fillDialog(View view, int titleRes, Dialog dialog, String content) {
		TextView titleView = (TextView) view.findViewById(R.id.tv_title);
		TextView contentView = (TextView) view.findViewById(R.id.tv_content);
		LinearLayout cancelLayout = (LinearLayout) view.findViewById(R.id.ll_cancel);
		titleView.setText(titleRes);
		contentView.setText(content);
		cancelLayout.setOnClickListener(new BrandGoodsDismissListener(this, dialog));
	}

	@Override
	public String getRequestMethod() {
		return "post";
	}

	@Override
	public Class getResponseClass() {
		return BrandGoodsResponse.class;
	}

	/**
	 * A footer pull does nothing on this screen.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
	}

	@Override
	public void onError(String cacheKey, VolleyError error) {
		// Hides the loading view after the base class handles the error.
		super.onError(cacheKey, error);
		hideLoadingView();
	}

	@Override
	public void onSuccess(String cacheKey, Object response) {
		// Draws the sections only for status 1. Statuses 10002 and 10003 both call clearAll and
		// differ only in the string passed to singleDialog, and any other status toasts the server
		// message. A response of another type only hides the loading view.
		super.onSuccess(cacheKey, response);
		hideLoadingView();
		if (response != null && response instanceof BrandGoodsResponse) {
			BrandGoodsResponse brandGoodsResponse = (BrandGoodsResponse) response;
			if (brandGoodsResponse.getStatus() == 1) {
				BrandGoodsInfo info = brandGoodsResponse.getBrandGoodsInfo();
				showBanner(info);
				showSecKill(info);
				showLimitTime(info);
				showGroup(info);
				showNormal(info);
				// Runs last so it can see whether any section cleared empty.
				showEmptyView();
			}else if(brandGoodsResponse.getStatus()==10002){
				MangoApplication.getInstance().getDataManager().clearAll();
				singleDialog(this, "single");
			}else if (brandGoodsResponse.getStatus() == 10003) {
				MangoApplication.getInstance().getDataManager().clearAll();
				singleDialog(this, "failure");
			} else {
				ToastUtils.showShortToast(this, brandGoodsResponse.getMessage());
			}
		}
	}

	/**
	 * Must run after setContentView, because findViewById searches the content view.
	 */
	public void initViews() {
		brandGoodsLayout = (LinearLayout) this
				.findViewById(R.id.brand_goods_layout);
		secKillView = (HScrollView) this.findViewById(R.id.seckill_hscrollview);
		limitTimeView = (HScrollView) this
				.findViewById(R.id.limtime_hscrollview);
		groupView = (HScrollView) this.findViewById(R.id.group_hscrollview);
		normalView = (HScrollView) this.findViewById(R.id.hot_hscrollview);
		bannerLayout = (TabWidget) this.findViewById(R.id.banner_layout);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brand_goods_layout);
		// Views are looked up before setIntentData, which uses them through the loading view and
		// the later success handling.
		initViews();
		setIntentData();
		initListeners();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the page record started in onResume, keyed by the same simple class name.
		StatisticsFacade.onPageEnd(BrandGoodsActivity.class.getSimpleName(),
				StatisticsUtils.getPageId(this), "", "", "");

	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsFacade.onPageStart(BrandGoodsActivity.class.getSimpleName());

	}

}
