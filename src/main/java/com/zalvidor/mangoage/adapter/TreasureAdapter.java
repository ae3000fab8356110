/*
 * Binds a user's prize entries into rows and wires each row's buttons by the entry's tpStatus and
 * ptype. bindView uses tpStatus to choose which button layouts and status image are visible. It
 * then fills name, expiry, intro and logo from the field group that ptype selects: J fields for 1
 * and 2, M fields for 3 and 4, V fields for 5. It also attaches the listeners for that ptype.
 * Helper methods build the request parameter maps and dialogs those listeners use. Fields such as
 * payConfig and exchangeDialog are set here and read later by the listener classes.
 */
package com.zalvidor.mangoage.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.bean.TraeasureList;
import com.zalvidor.mangoage.libs.share.ShareLauncher;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DialogFactory;
import com.zalvidor.mangoage.util.ImageOptions;
import com.zalvidor.mangoage.util.InstallationId;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.util.UserSession;
import com.zalvidor.mangoage.view.CustomDialog2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.HashMap;
import java.util.Map;

public class TreasureAdapter extends BaseListAdapter<TraeasureList> {

	Context context;
	Dialog dialog;
	/**
	 * Replaced by each showExchangeDialog or showVoucherDialog call, so it holds only the latest
	 * dialog.
	 */
	CustomDialog2 exchangeDialog;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	int count;
	ShareLauncher shareHelper;
	/**
	 * payConfig is re-read from online configuration on every bindView and later read by
	 * TreasureExchangeClickListener.
	 */
	String payConfig, text, extra;
	/**
	 * Set by showErrorDialog just before the dialog is shown.
	 */
	String errorMessage;

	public TreasureAdapter(Context context) {
		super(context);
		this.context = context;
		displayOptions = ImageOptions.createDisplayOptions();
	}

	/**
	 * Wraps the name in fixed text and colours only the name. The span starts at 2, just after the
	 * two-character prefix, and ends at length + 2. For a three-character name it covers indices 2
	 * to 5, leaving the trailing text uncoloured.
	 */
	private Spannable buildExchangeText(final String voucherName) {
		Spannable text = new SpannableString("兑换" + voucherName + "吗?");
		text.setSpan(new ForegroundColorSpan(context.getResources().getColor(
				R.color.btn_orange)), 2, voucherName.length() + 2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return text;
	}

	/**
	 * The left button gets a DialogDismissClickListener and the right one an
	 * ExchangeCodeClickListener bound to this model. Labels and fake-bold text are set in code,
	 * not in the layout.
	 */
	private void bindDialogButtons(View view, final TraeasureList model) {
		Button btnLeft = (Button) view.findViewById(R.id.dialog_bt_left);
		Button btnRight = (Button) view.findViewById(R.id.dialog_bt_right);
		btnLeft.getPaint().setFakeBoldText(true);
		btnRight.getPaint().setFakeBoldText(true);
		btnLeft.setText("取消");
		btnRight.setText("确认");
		btnLeft.setOnClickListener(new DialogDismissClickListener(this));
		btnRight.setOnClickListener(new ExchangeCodeClickListener(this, model));
	}

	/**
	 * context must be an Activity; the cast is needed to get its layout inflater. Each call
	 * replaces exchangeDialog.
	 */
	void showExchangeDialog(TraeasureList model, String msg) {
		StatisticsFacade.onPageStart("PreheatingDialog");
		final View dialogView = ((Activity) context).getLayoutInflater()
				.inflate(R.layout.dialog_preheating, null);
		exchangeDialog = new CustomDialog2(context, dialogView, R.style.mystyle);
		exchangeDialog.show();
		// The exchange prompt uses the J-field name getJname.
		bindDialog(dialogView, R.string.Dialog_Remind, exchangeDialog, buildExchangeText(model.getJname()));
		bindDialogButtons(dialogView, model);
		// The dismiss listener carries the model, so the dismiss handling knows which prize the
		// dialog was for.
		exchangeDialog.setOnDismissListener(new PreheatDismissWithItemListener(this, model));
	}

	/**
	 * Uses the same dialog layout and the same Activity-context requirement as showExchangeDialog,
	 * but prompts with the voucher name. Cancel goes to OpenRefreshClickListener and confirm to
	 * BrandRequestClickListener.
	 */
	final void showVoucherDialog(final TraeasureList model) {
		StatisticsFacade.onPageStart("PreheatingDialog");
		final View dialogView = ((Activity) context).getLayoutInflater()
				.inflate(R.layout.dialog_preheating, null);
		exchangeDialog = new CustomDialog2(context, dialogView, R.style.mystyle);
		exchangeDialog.show();
		exchangeDialog.setOnDismissListener(new PreheatDismissListener(this, model));
		bindDialog(dialogView, R.string.Dialog_Remind, exchangeDialog, buildExchangeText(model.getVname()));
		Button btnLeft = (Button) dialogView.findViewById(R.id.dialog_bt_left);
		Button btnRight = (Button) dialogView.findViewById(R.id.dialog_bt_right);
		btnLeft.getPaint().setFakeBoldText(true);
		btnRight.getPaint().setFakeBoldText(true);
		btnLeft.setText("取消");
		btnRight.setText("确认");
		btnLeft.setOnClickListener(new OpenRefreshClickListener(this));
		btnRight.setOnClickListener(new BrandRequestClickListener(this, model));
	}

	/**
	 * Maps ptype to an id: 1 or 2 gives jgid, 3 or 4 gives gid, 5 gives voucherId, and 6 or 7
	 * gives coin. A null item or any other ptype gives an empty string. For example, ptype 4 with
	 * gid 88 returns "88".
	 */
	final String getItemIdString(TraeasureList itemInfo) {
		if (itemInfo != null) {
			switch (itemInfo.getPtype()) {
			case 1:
			case 2:
				return "" + itemInfo.getJgid();
			case 3:
			case 4:
				return "" + itemInfo.getGid();
			case 5:
				return "" + itemInfo.getVoucherId();
			case 6:
			case 7:
				return "" + itemInfo.getCoin();
			}
		}
		return "";
	}

	/**
	 * Concatenating with the empty string gives the decimal text of ptype, so 5 becomes "5". A
	 * null item gives an empty string.
	 */
	final String getItemTypeString(TraeasureList itemInfo) {
		if (itemInfo != null) {
			return "" + itemInfo.getPtype();
		}
		return "";
	}

	@Override
	protected View newView(int position, ViewGroup parent) {
		TraeasureViewHolder holder = new TraeasureViewHolder();
		// Inflated against parent with attachToRoot false, so the row gets list layout params but
		// is returned unattached, as the adapter contract expects.
		View view = LayoutInflater.from(context).inflate(
				R.layout.activity_traeasure_item, parent, false);
		holder = new TraeasureViewHolder();
		holder.portrait = (ImageView) view.findViewById(R.id.personal_iv_portrait);
		holder.image = (ImageView) view.findViewById(R.id.traeasure_item_image);
		holder.nameText = (TextView) view.findViewById(R.id.traeasure_item_name);
		holder.timeText = (TextView) view.findViewById(R.id.traeasure_item_time);
		holder.scripText = (TextView) view.findViewById(R.id.traeasure_item_scrip);
		holder.button2 = (Button) view.findViewById(R.id.traeasure_item_button_2);
		holder.button1 = (Button) view.findViewById(R.id.traeasure_item_button_1);
		holder.button3 = (Button) view.findViewById(R.id.traeasure_item_button_3);
		holder.button4 = (Button) view.findViewById(R.id.traeasure_item_button_4);
		holder.givingLayout = (RelativeLayout) view.findViewById(R.id.button_rl_giving);
		holder.unusedLayout = (RelativeLayout) view.findViewById(R.id.button_rl_unused);
		holder.imageLayout = (RelativeLayout) view.findViewById(R.id.traeasure_item_image_rl);
		// The holder in the tag lets bindView skip the view lookups when rows are recycled.
		view.setTag(holder);
		return view;
	}

	/**
	 * Builds the PRE00006 request. It includes the stored user's id and token, the prize's
	 * identifying fields, the consignee, address and phone held in UserSession, and a device id.
	 * Precondition: a user is stored, since getId is called on the result of getUser directly.
	 */
	Map<String, Object> buildExchangeParams(TraeasureList model) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("functionId", "PRE00006");
		params.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
		params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
		params.put("jgid", model.getJgid());
		params.put("jname", model.getJname());
		params.put("jurl", model.getJurl());
		params.put("consignee", UserSession.getAddConsignee());
		params.put("address", UserSession.getAddress());
		params.put("phone", UserSession.getPhone());
		params.put("pageId", "430");
		params.put("pid", model.getPid());
		params.put("tpuid", model.getTpuid());
		params.put("ptype", model.getPtype());
		params.put("cdid", model.getCdid());
		params.put("vurl", model.getVurl());
		params.put("vname", model.getVname());
		params.put("voucherId", model.getVoucherId());
		params.put("mgpuzVid", model.getMgpuzVid());
		params.put("site", model.getSite());
		params.put("jappid", model.getJappid());
		params.put("thirdflag", model.getThirdflag());
		InstallationId is = new InstallationId();
		params.put("deviceid", is.getInstallationId(context));// 设备主键
		return params;
	}

	@Override
	protected void bindView(int position, View view, ViewGroup parent) {
		TraeasureViewHolder holder = (TraeasureViewHolder) view.getTag();
		// Re-read on every bind under the key "PAY", so a later click sees the most recently
		// fetched value.
		payConfig = OnlineConfigAgent.getInstance().getConfigParams(context,
				"PAY");
		TraeasureList model = getItem(position);
		holder.button1.setText("使用");
		holder.button2.setText("赠送");
		
		// button3 gets the exchange listener whatever the ptype, before the null check below.
		holder.button3.setOnClickListener(new TreasureExchangeClickListener(this, model));
		
		// tpStatus -1 and 0 show the image overlay, each with its own image and listener, plus the
		// unused layout. 1 shows only the unused layout. 2 shows only the giving layout. Any other
		// value leaves the visibilities a recycled row already had.
		if (model != null) {
			switch (model.getTpStatus()) {
			case -1:// 已失效
				holder.imageLayout.setVisibility(View.VISIBLE);
				holder.imageLayout.setOnClickListener(new NoOpClickListener(this));
				holder.image.setImageResource(R.drawable.mango3_part28_gift_3);
				holder.unusedLayout.setVisibility(View.VISIBLE);
				holder.givingLayout.setVisibility(View.GONE);
				break;
			case 0:// 过期
				holder.imageLayout.setVisibility(View.VISIBLE);
				holder.imageLayout.setOnClickListener(new EmptyClickListener(this));
				holder.image.setImageResource(R.drawable.mango3_part28_gift_1);
				holder.unusedLayout.setVisibility(View.VISIBLE);
				holder.givingLayout.setVisibility(View.GONE);
				break;
			case 1:// 显示按钮
				holder.imageLayout.setVisibility(View.GONE);
				holder.unusedLayout.setVisibility(View.VISIBLE);
				holder.givingLayout.setVisibility(View.GONE);
				break;
			case 2:// 转赠中
				holder.imageLayout.setVisibility(View.GONE);
				holder.unusedLayout.setVisibility(View.GONE);
				holder.givingLayout.setVisibility(View.VISIBLE);
				break;
			default:// 未知
				break;
			}
		}
		// Saved right after setText above, so the tag holds that label.
		holder.button2.setTag(holder.button2.getText());
		Logger.debug("ptype", "ptype = " + model.getPtype());
		// ptypes 1 and 2 share the J fields but attach different listeners to button1, button2 and
		// button4. ptypes 3 and 4 share the M fields and the same listeners. ptype 5 uses the V
		// fields. Any other ptype only shows a toast with the type, leaving the row's earlier text
		// and listeners in place.
		if (model.getPtype() == 1) {
			holder.nameText.setText(model.getJname());
			// The expiry is treated as seconds, and the long multiplier turns it into
			// milliseconds, so 1600000000 becomes 1600000000000 before formatting.
			holder.timeText.setText("有效期："
							+ CommonUtils.formatDateTime(model
									.getJexpireTime() * 1000L));
			holder.scripText.setText(model.getJintro());
			imageLoader.displayImage(model.getJlogo(), holder.portrait, displayOptions);
			holder.button1.setOnClickListener(new AddListClickListener(this, model));
			holder.button2.setOnClickListener(new GiftGiveClickListener(this, model));
			holder.button4.setOnClickListener(new GiftGiveClickListenerB(this, model));
		} else if (model.getPtype() == 2) {
			holder.nameText.setText(model.getJname());
			holder.timeText.setText("有效期："
							+ CommonUtils.formatDateTime(model
									.getJexpireTime() * 1000L));
			holder.scripText.setText(model.getJintro());
			imageLoader.displayImage(model.getJlogo(), holder.portrait, displayOptions);
			holder.button1.setOnClickListener(new SiteClickListener(this, model));
			holder.button2.setOnClickListener(new GiftGiveClickListenerC(this, model));
			holder.button4.setOnClickListener(new GiftGiveClickListenerD(this, model));
		} else if (model.getPtype() == 3||model.getPtype() == 4) {// 商品奖励
			holder.nameText.setText(model.getMname());
			holder.timeText.setText("有效期："
							+ CommonUtils.formatDateTime(model
									.getMexpireTime() * 1000L));
			holder.scripText.setText(model.getMintro());
			imageLoader.displayImage(model.getMlogo(), holder.portrait, displayOptions);
			holder.button1.setOnClickListener(new PrizeDetailClickListener(this, model));
			holder.button2.setOnClickListener(new GiveClickListener(this, model));
			holder.button4.setOnClickListener(new GiveFallbackClickListener(this, model));
		} else if (model.getPtype() == 5) {// 代金券奖励
			holder.nameText.setText(model.getVname());
			holder.timeText.setText("有效期："
							+ CommonUtils.formatDateTime(model
									.getVexpireTime() * 1000L));
			holder.scripText.setText(model.getVintro());
			// For vouchers the image comes from vurl rather than a logo field, matching
			// getItemLogoUrl for ptype 5.
			imageLoader.displayImage(model.getVurl(), holder.portrait,
					displayOptions);
			holder.button1.setOnClickListener(new ItemActionClickListener(this, model));
			holder.button2.setOnClickListener(new ExchangeClickListener(this, model));
			holder.button4.setOnClickListener(new ExchangeFallbackClickListener(this, model));
		} else {// 异常
			ToastUtils.showShortToast(context,
					"奖品类型异常" + model.getPtype());
		}
	}

	/**
	 * A type of "single" picks the offline message, and any other value picks the failure message.
	 * type must be non-null because equals is called on it. The context parameter, not the field,
	 * supplies the strings and the dialog.
	 */
	public void showErrorDialog(Context context, String type) {
		if (type.equals("single")) {
			errorMessage = context.getString(R.string.Dialog_content_offline);
		} else {
			errorMessage = context.getString(R.string.Dialog_content_failure);
		}
		new DialogFactory().showLoginOfflineDialog(context, context.getString(R.string.Dialog_Security),
				errorMessage, "确认", new DialogViewBinder(this,context));
	}

	/**
	 * Fills title and content in a view built from the dialog layout, and makes the ll_cancel area
	 * run a DialogCancelClickListener for the given dialog, not the exchangeDialog field.
	 */
	public void bindDialog(View view, int title, Dialog dialog, Spannable msg) {
		TextView dialogTitle = (TextView) view.findViewById(R.id.tv_title);
		TextView dialogContents = (TextView) view.findViewById(R.id.tv_content);
		TextView dialogTips = (TextView) view.findViewById(R.id.dialog_tv_content_2);
		LinearLayout dialogCancel = (LinearLayout) view
				.findViewById(R.id.ll_cancel);
		dialogTitle.setText(title);
		dialogContents.setText((msg));
		dialogCancel.setOnClickListener(new DialogCancelClickListener(this, dialog));

	}

	/**
	 * Builds a PRE00005 request from the M fields, using gid as itemId. num is fixed at 6 and
	 * pageId at "430", as in the two builders below. The same stored-user precondition as
	 * buildExchangeParams applies.
	 */
	Map<String, Object> buildMerchantParams(TraeasureList model) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("functionId", "PRE00005");
		params.put("pid", model.getPid());
		params.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
		params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
		params.put("num", 6);
		params.put("title", model.getMname());
		params.put("imgUrl", model.getMurl());
		params.put("intro", model.getMintro());
		params.put("tpuid", model.getTpuid());
		params.put("itemType", model.getPtype());
		params.put("itemId", model.getGid());
		params.put("pageId", "430");
		return params;
	}

	/**
	 * Same PRE00005 request built from the J fields, using jgid as itemId.
	 */
	Map<String, Object> buildPrizeParams(TraeasureList model) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("functionId", "PRE00005");
		params.put("pid", model.getPid());
		params.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
		params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
		params.put("num", 6);
		params.put("title", model.getJname());
		params.put("imgUrl", model.getJurl());
		params.put("intro", model.getJintro());
		params.put("tpuid", model.getTpuid());
		params.put("itemType", model.getPtype());
		params.put("itemId", model.getJgid());
		params.put("pageId", "430");
		return params;
	}

	/**
	 * Same PRE00005 request built from the V fields, using voucherId as itemId.
	 */
	Map<String, Object> buildVoucherParams(TraeasureList model) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("functionId", "PRE00005");
		params.put("pid", model.getPid());
		params.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
		params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
		params.put("num", 6);
		params.put("title", model.getVname());
		params.put("imgUrl", model.getVurl());
		params.put("intro", model.getVintro());
		params.put("tpuid", model.getTpuid());
		params.put("itemType", model.getPtype());
		params.put("itemId", model.getVoucherId());
		params.put("pageId", "430");
		return params;
	}

	/**
	 * ptype 1 or 2 gives jname, 3 or 4 gives mname, and 5 gives vname. Any other ptype, including
	 * 6 and 7 which getItemIdString accepts, gives an empty string. model must be non-null.
	 */
	public String getItemName(TraeasureList model) {
		String name = "";
		switch (model.getPtype()) {
		case 1:
			name = model.getJname();
			break;
		case 2:
			name = model.getJname();
			break;
		case 3:
			name = model.getMname();
			break;
		case 4:
			name = model.getMname();
			break;
		case 5:
			name = model.getVname();
			break;
		default:
			break;
		}
		return name;
	}

	/**
	 * Uses the same grouping as getItemName: ptypes 1 and 2 give jlogo, 3 and 4 give mlogo, and 5
	 * gives vurl. Any other ptype gives an empty string.
	 */
	public String getItemLogoUrl(TraeasureList model) {
		String url = "";
		switch (model.getPtype()) {
		case 1:
			url = model.getJlogo();
			break;
		case 2:
			url = model.getJlogo();
			break;
		case 3:
			url = model.getMlogo();
			break;
		case 4:
			url = model.getMlogo();
			break;
		case 5:
			url = model.getVurl();
			break;
		default:
			break;
		}
		return url;
	}

}
