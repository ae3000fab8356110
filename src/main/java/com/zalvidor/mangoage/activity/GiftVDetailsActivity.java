/*
 * Shows the details of one voucher, passed in through the "traeasureList" intent extra, and
 * handles the results of the requests that exchange it or give it away. onCreate finds the views,
 * and populateViews then fills them from the voucher, keeps its ad id, brand and voucher names,
 * picks the visible button row from tpStatus and wires the buttons to listener classes.
 * showPreheatDialog opens a confirm dialog stored in loadingDialog. getRequestParams supplies maps
 * keyed "tag2" and "tag3", matching the tags onSuccess and onError branch on. A successful tag2
 * result closes the dialog and opens the brand goods screen, and a successful tag3 result shares
 * the returned give link.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.discovery.BrandGoodsActivity;
import com.zalvidor.mangoage.bean.GiftVDResponse;
import com.zalvidor.mangoage.bean.GiveResponse;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.bean.ShareGoods;
import com.zalvidor.mangoage.bean.ShareParams;
import com.zalvidor.mangoage.bean.TraeasureList;
import com.zalvidor.mangoage.libs.share.ShareLauncher;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.ImageOptions;
import com.zalvidor.mangoage.util.InstallationId;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.util.UserSession;
import com.zalvidor.mangoage.view.CustomDialog2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 代金券详情
 *
 */
public class GiftVDetailsActivity extends BaseLoadingActivity implements View.OnClickListener {

	private TextView nameView, updateTimeView, endTimeView;
	private WebView descripWebView;
	private Button firstButton;
	Button secondButton, fourthButton;
	Button thirdButton;
	/**
	 * The voucher shown on this screen, set in populateViews; the request maps, share calls and
	 * analytics all read it.
	 */
	TraeasureList traeasure;
	DisplayImageOptions displayOptions;
	Dialog progressDialog;
	private RelativeLayout unusedLayout, givingLayout;
	private ShareLauncher shareHelper;
	String payParam;
	/**
	 * Cached from the voucher in populateViews. adId and brandName become extras for the brand
	 * goods screen, and voucherName is highlighted in the preheat dialog.
	 */
	private String brandName, voucherName;
	private int adId;
	private String cdKey;
	/**
	 * The class's simple name, kept once and used as the page name for both the start and end
	 * analytics events.
	 */
	private String pageName = GiftVDetailsActivity.class.getSimpleName();
	/**
	 * Colours text.length() characters, starting at index 2, in the btn_orange colour. For a
	 * 5-character name the span runs from 2 to 7.
	 */
	private Spannable highlightText(String text) {
		Spannable s = new SpannableString("" + text + "");
		s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_orange)), 2, text.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return s;
	}

	@Override
	public void onClick(View arg0) {

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_details);
		displayOptions = ImageOptions.createDisplayOptions();
		// Views must be found before bindThirdButton and populateViews use them, which is why
		// findViews runs first.
		findViews();
		bindThirdButton();
		populateViews();
	}

	private void bindThirdButton() {
		thirdButton.setOnClickListener(new GiftVAuctionClickListener(this));
	}

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	private void populateViews() {
		setTitleCode(this, 3, getString(R.string.Title_Mango_Fan_Details));
		// The voucher extra is dereferenced on the next line, so the screen needs it to be
		// present.
		traeasure = (TraeasureList) getIntent().getSerializableExtra("traeasureList");
		adId = traeasure.getVadid();
		brandName = traeasure.getVbname();
		voucherName = traeasure.getVname();
		nameView.setText(traeasure.getVname() + "");
		// Seconds are scaled to milliseconds with 1000L, so the multiply runs in long and cannot
		// overflow int.
		updateTimeView.setText(CommonUtils.formatTime(traeasure.getUpdateTime() * 1000L) + "");
		endTimeView.setText(CommonUtils.formatTime(traeasure.getVexpireTime() * 1000L) + "");
		firstButton.getPaint().setFakeBoldText(true);
		firstButton.setText("");
		secondButton.getPaint().setFakeBoldText(true);
		if (traeasure != null) {
			// Status 2 swaps the unused row for the giving row, while 0, 1 and -1 only hide the
			// giving row. Other values leave both rows as laid out.
			switch (traeasure.getTpStatus()) {
			case 0:
				givingLayout.setVisibility(View.GONE);
				break;
			case 1:
				givingLayout.setVisibility(View.GONE);
				break;
			case 2:
				unusedLayout.setVisibility(View.GONE);
				givingLayout.setVisibility(View.VISIBLE);
				break;
			case -1:
				givingLayout.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
		imageLoader.displayImage(traeasure.getVurl(), iconView, displayOptions);
		WebSettings ws = descripWebView.getSettings();
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		ws.setAppCacheEnabled(true);
		ws.setCacheMode(WebSettings.LOAD_DEFAULT);
		ws.setJavaScriptEnabled(true);
		ws.setAllowFileAccess(true);
		ws.setBuiltInZoomControls(false);
		ws.setSupportZoom(true);
		ws.setSavePassword(false);
		// The voucher description is HTML and is rendered from a string with no base URL.
		descripWebView.loadDataWithBaseURL(null, traeasure.getVdescrip(), "text/html", "UTF-8", null);
		// In this class the first button gets a refresh listener, and its text is cleared above.
		firstButton.setOnClickListener(new GiftVRefreshClickListener(this));
		secondButton.setOnClickListener(new GiftVFirstGiveClickListener(this));
		fourthButton.setOnClickListener(new GiftVSecondGiveClickListener(this));
		payParam = OnlineConfigAgent.getInstance().getConfigParams(this, "PAY");
	}

	private void findViews() {
		nameView = (TextView) findViewById(R.id.gift_details_name);
		firstButton = (Button) findViewById(R.id.traeasure_item_button_1);
		secondButton = (Button) findViewById(R.id.traeasure_item_button_2);
		thirdButton = (Button) findViewById(R.id.traeasure_item_button_3);
		fourthButton = (Button) findViewById(R.id.traeasure_item_button_4);
		unusedLayout = (RelativeLayout) findViewById(R.id.button_rl_unused);
		givingLayout = (RelativeLayout) findViewById(R.id.button_rl_giving);
		updateTimeView = (TextView) findViewById(R.id.gift_details_updataTime);
		endTimeView = (TextView) findViewById(R.id.gift_details_endTime);
		iconView = (ImageView) findViewById(R.id.gift_details_icon);
		descripWebView = (WebView) findViewById(R.id.gift_details_descrip_webview);
	}

	private ImageView iconView;
	private CustomDialog2 loadingDialog;

	/**
	 * Inflates the preheat layout, shows it in a CustomDialog2 and keeps it in loadingDialog,
	 * which onSuccess later dismisses. The left button is wired to a finish listener and the right
	 * button to an exchange listener.
	 */
	final void showPreheatDialog() {

		View dialogView = getLayoutInflater().inflate(R.layout.dialog_preheating, null);
		loadingDialog = new CustomDialog2(this, dialogView, R.style.mystyle);
		loadingDialog.show();
		// The content line shows voucherName, highlighted by highlightText.
		setupDialog(dialogView, R.string.Dialog_Remind, loadingDialog, highlightText(voucherName));
		Button left = (Button) dialogView.findViewById(R.id.dialog_bt_left);
		Button right = (Button) dialogView.findViewById(R.id.dialog_bt_right);
		left.getPaint().setFakeBoldText(true);
		right.getPaint().setFakeBoldText(true);
		left.setText("");
		right.setText("");
		left.setOnClickListener(new GiftVFinishClickListener(this));
		right.setOnClickListener(new GiftVExchangeClickListener(this));
	}

	@Override
	protected Map<String, Object> getRequestParams() {
		// The keys "tag2" and "tag3" must match the tags tested in onSuccess and onError.
		Map<String, Object> requestParams = new HashMap<String, Object>();
		Map<String, Object> tag2 = new HashMap<String, Object>();
		tag2.put("functionId", "");
		tag2.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
		tag2.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
		tag2.put("jgid", traeasure.getJgid());
		tag2.put("jname", traeasure.getJname());
		tag2.put("pageId", "033");
		tag2.put("pid", traeasure.getPid());
		tag2.put("tpuid", traeasure.getTpuid());
		tag2.put("ptype", traeasure.getPtype());
		tag2.put("cdid", traeasure.getCdid());
		tag2.put("voucherId", traeasure.getVoucherId());
		tag2.put("", traeasure.getMgpuzVid());
		tag2.put("jurl", traeasure.getJurl());
		// Unlike the tag2 map for gifts, this one also sends the voucher name.
		tag2.put("", traeasure.getVurl());
		tag2.put("vname", traeasure.getVname());
		new InstallationId();
		tag2.put("deviceid", InstallationId.getInstallationId(this));
		tag2.put("site", traeasure.getSite());
		tag2.put("consignee", UserSession.getAddConsignee());
		tag2.put("address", UserSession.getAddress());
		tag2.put("phone", UserSession.getPhone());
		requestParams.put("tag2", tag2);

		// 获取cdkey
		Map<String, Object> tag3 = new HashMap<String, Object>();
		tag3.put("functionId", "");
		tag3.put("pid", traeasure.getPid());
		tag3.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
		tag3.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
		tag3.put("num", 6);
		tag3.put("title", traeasure.getVname());
		tag3.put("imgUrl", traeasure.getVurl());
		tag3.put("intro", traeasure.getVintro());
		tag3.put("tpuid", traeasure.getTpuid());
		tag3.put("itemType", traeasure.getPtype());
		// The voucher id serves as the item id, so the give link refers to the voucher and not to
		// a gift.
		tag3.put("itemId", traeasure.getVoucherId());
		tag3.put("pageId", "033");
		requestParams.put("tag3", tag3);
		return requestParams;
	}

	/**
	 * Sets the title from a string resource and the content from the spannable. The cancel area
	 * gets a listener that is handed the dialog it belongs to.
	 */
	public void setupDialog(View view, int resId, Dialog dialog, Spannable spannable) {
		TextView title = (TextView) view.findViewById(R.id.tv_title);
		TextView content = (TextView) view.findViewById(R.id.tv_content);
		TextView content2 = (TextView) view.findViewById(R.id.dialog_tv_content_2);
		LinearLayout cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
		title.setText(resId);
		content.setText(spannable);
		cancel.setOnClickListener(new GiftVDialogCancelClickListener(this, dialog));
	}

	@Override
	protected String getRequestMethod() {

		return "post";
	}

	@Override
	protected Class getResponseClass() {

		return GiftVDResponse.class;
	}

	@Override
	public void onSuccess(String tag, java.lang.Object response) {
		super.onSuccess(tag, response);
		if (tag.equals("tag2")) {
			SameResponse response2 = (SameResponse) response;
			// On success, loadingDialog is dismissed before anything else, so the preheat dialog
			// must have been shown first.
			if (response2.getStatus() == 1) {
				loadingDialog.dismiss();
				// finish only schedules teardown, so the startActivity call below still runs from
				// this context.
				finish();
				Intent intent = new Intent(this, BrandGoodsActivity.class);
				intent.putExtra("adid", adId);
				// The brand name extra falls back to an empty string when the name fails
				// CommonUtils.isValidText.
				if(CommonUtils.isValidText(brandName)){
					intent.putExtra("", brandName);
				}else{
					intent.putExtra("", "");
				}
				intent.putExtra("tag", 1);
				intent.putExtra("from", "");
				startActivity(intent);
			} else if (response2.getStatus() == 10002) {
				// Statuses 10002 and 10003 wipe the data manager's stored data and show the
				// "single" or "failure" dialog. Other statuses toast the server message and close
				// the dialog.
				MangoApplication.getInstance().getDataManager().clearAll();
				singleDialog(this, "single");
			} else if (response2.getStatus() == 10003) {
				MangoApplication.getInstance().getDataManager().clearAll();
				singleDialog(this, "failure");
			} else {
				ToastUtils.showShortToast(this, response2.getMessage());
				loadingDialog.dismiss();
			}
		} else if (tag.equals("tag3")) {
			GiveResponse response2 = (GiveResponse) response;
			if (response2.getStatus() == 1) {
				secondButton.post(new GiftVEmptyRunnable(GiftVDetailsActivity.this));
				secondButton.setFocusable(true);
				fourthButton.setFocusable(true);
				progressDialog.cancel();
				ShareParams params = new ShareParams();
				String link = response2.getGive().getLink();
				// Keeps the text after the first "cdkey=" in the link. For ".../give?cdkey=XY9",
				// cdKey becomes "XY9". The link must contain that marker.
				cdKey = link.split("cdkey=")[1];
				params.setTitle(response2.getGive().getTitle());
				params.setUrl(response2.getGive().getLink());
				params.setText(response2.getGive().getDescrip());
				params.setImageNetUrl(response2.getGive().getImgUrl());
				// The end time is given in seconds and is scaled to milliseconds for the share.
				params.setEndTime(traeasure.getEndTime() * 1000L);
				shareHelper = new ShareLauncher(this);
				// The static callback is registered before shareDonate starts the share.
				ShareLauncher.setCallback(new GiftVShareListener(this));
				// The share describes the voucher by name, the returned cdkey, and the voucher id
				// and type as strings.
				shareHelper.shareDonate(params, new ShareGoods(traeasure.getVname(), "", response2.getGive().getCdkey(), traeasure.getVoucherId() + "", traeasure.getPtype() + ""));
			} else if (response2.getStatus() == 10002) {
				// On the session statuses, this class closes the progress dialog before wiping the
				// stored data.
				progressDialog.cancel();
				MangoApplication.getInstance().getDataManager().clearAll();
				singleDialog(this, "single");
			} else if (response2.getStatus() == 10003) {
				progressDialog.cancel();
				MangoApplication.getInstance().getDataManager().clearAll();
				singleDialog(this, "failure");
			} else {
				secondButton.setFocusable(true);
				progressDialog.cancel();
				ToastUtils.showShortToast(this, response2.getMessage());
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsFacade.onPageStart(pageName);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Reports the voucher id and type when a voucher is loaded, and empty strings otherwise.
		StatisticsFacade.onPageEnd(pageName, StatisticsUtils.getPageId(this), "", traeasure != null ? (traeasure.getVoucherId() + "") : "",
				traeasure != null ? (traeasure.getPtype() + "") : "");
	}

	@Override
	public void onError(String tag, VolleyError error) {
		// Only tag3 failures are answered, by closing the progress dialog and showing the
		// network-error toast.
		if (tag.equals("tag3")) {
			progressDialog.cancel();
			ToastUtils.showToast(this, R.string.neterror);
		}
	}
}
