/*
 * Fills rows of SubscribeInfo items. newView inflates a row and caches its widgets in a
 * SubscribeViewHolder tag. bindView fills the image, name, start time and prize details, then
 * wires three listeners: SubscribeLinkClickListener opens the link, SubscribeToggleListener shows
 * or hides the details block, and SubscribeReserveClickListener passes reserve clicks to the
 * OnReserveListener given to the constructor. The begin status and the reserved flag decide how
 * the button looks.
 */
package com.zalvidor.mangoage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.bean.SubscribeInfo;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DateFormatUtil;
import com.zalvidor.mangoage.util.ImageOptions;
import com.zalvidor.mangoage.util.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 奖品预告列表
 * 
 * 
 */
public class SubscribeListAdapter extends BaseListAdapter<SubscribeInfo> {
	/**
	 * Package-visible so SubscribeLinkClickListener can open pages with it.
	 */
	Context context;

	private final int viewTypeFirst = 0;
	
	private final int viewTypeSecond = 1;
	
	private final int viewTypeThird = 2;
	

	private LayoutInflater inflater;
	/**
	 * 图片加载
	 */
	private ImageLoader imageLoader;

	/**
	 * 显示参数
	 */
	private DisplayImageOptions displayOptions = null;
	/**
	 * 默认显示图片
	 */
	private int defaultImageRes;
	
	/**
	 * Set once in the constructor; SubscribeReserveClickListener reads it on every reserve click.
	 */
	OnReserveListener listener;
	
	public SubscribeListAdapter(Context context, OnReserveListener l) {
		super(context);
		listener = l;
		this.context = context;
		inflater = LayoutInflater.from(context);
		defaultImageRes = R.drawable.part1_default;
		imageLoader = ImageLoader.getInstance();
        displayOptions = ImageOptions.createDisplayOptions();
	}

	@Override
	protected View newView(int position, ViewGroup root) {
		SubscribeViewHolder holder = new SubscribeViewHolder(this);
		// The row is inflated with no parent, so the layout params on its root in the XML are not
		// applied and the list uses its own defaults.
		View view = View.inflate(context, R.layout.reserve_item, null);
		holder.image = (ImageView) view.findViewById(R.id.reserve_imageview);
		holder.adTitle = (TextView) view.findViewById(R.id.reserve_ad);
		holder.adTime = (TextView) view.findViewById(R.id.reserve_ad_time);
		holder.button = (Button) view.findViewById(R.id.reserve_button);
		holder.topTitle = (TextView) view.findViewById(R.id.top_title);
		holder.topLayout = (RelativeLayout) view.findViewById(R.id.top_layout);
		holder.prizeDetails = (TextView) view
				.findViewById(R.id.shopping_off_d_tv1);
		holder.linkText = (TextView) view.findViewById(R.id.shopping_off_d_tv_link);
		holder.detailsLayout = (LinearLayout) view.findViewById(R.id.shopping_off_d_ll);
		holder.toggleLayout = (LinearLayout) view.findViewById(R.id.shopping_off_ll);
		view.setTag(holder);
		return view;
	}

	@Override
	protected void bindView(int position, View view, ViewGroup root) {
		SubscribeViewHolder holder = (SubscribeViewHolder) view.getTag();
		SubscribeInfo info = getItem(position);
		imageLoader.displayImage(info.getImgUrl(), holder.image, displayOptions);
		holder.adTitle.setText(info.getName());
		
		Logger.error("tester", "Subscribe---"+DateFormatUtil.formatDate(CommonUtils.secondsToMillis(info.getBeginShowTime())));
		// The begin time is multiplied by 1000L, from seconds to milliseconds, before formatting;
		// the log line above formats the same value through secondsToMillis.
		holder.adTime.setText(CommonUtils.formatDateTime(info.getBeginShowTime() * 1000L));
		holder.prizeDetails.setText(info.getPrize_details());
		
		// The link text shows, with its click handler, only when CommonUtils.isValidText accepts
		// the link; otherwise it is hidden.
		if (info != null && CommonUtils.isValidText(info.getLink())) {
			holder.linkText.setVisibility(View.VISIBLE);
			holder.linkText.setText(info.getLink_text());
			holder.linkText.setOnClickListener(new SubscribeLinkClickListener(this, info));
		} else {
			holder.linkText.setVisibility(View.GONE);
		}
		
		// A new toggle listener is bound on every bind and tied to this row's holder, so a
		// recycled row toggles its own details block.
		holder.toggleLayout.setOnClickListener(new SubscribeToggleListener(this, holder));
		
		// For status 1 the button shows the airing label and its click handler is cleared, so a
		// recycled row loses any reserve handler it had before.
		if (info.getBeginStatus() == 1) {
			holder.button.setText("正在播出");
			holder.button.setOnClickListener(null);
		} else {
			//未播出，显示预约按钮
			holder.button.setOnClickListener(new SubscribeReserveClickListener(this, info, position));
			
			// A reserved item gets an orange border, orange text and the reserved label; any other
			// item gets a filled orange button, white text and the reserve label. Both branches
			// set the background, text and color, so nothing carries over from a recycled row.
			if (info.isOn()) {
				holder.button.setBackgroundResource(R.drawable.selector_btn_orange_border);
				holder.button.setText(R.string.shopping_has_reserve);
				holder.button.setTextColor(context.getResources().getColor(R.color.btn_orange));
			} else {
				holder.button.setBackgroundResource(R.drawable.selector_btn_orange);
				holder.button.setTextColor(context.getResources().getColor(R.color.white));
				holder.button.setText(R.string.shopping_reserve);
			}
			
			// TextUtils.isEmpty treats null and "" alike, so either one hides the header block.
			if (TextUtils.isEmpty(info.getTitle())) {
				holder.topLayout.setVisibility(View.GONE);
			} else {
				holder.topLayout.setVisibility(View.VISIBLE);
				holder.topTitle.setText(info.getTitle());
			}
		}
		
	}
}
