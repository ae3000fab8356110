/*
 * Fills list rows for AuctionRelease items. newView inflates a row and caches its widgets in a
 * MyAuctionViewHolder tag. bindView casts that tag back, loads the logo through the shared
 * ImageLoader and writes the bid and view counts. The item's status then chooses the end-time
 * text, whether the overlay shows, the coin text and the button's label and background.
 */
package com.zalvidor.mangoage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.bean.AuctionRelease;
import com.zalvidor.mangoage.util.DateFormatUtil;
import com.zalvidor.mangoage.util.ImageOptions;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.view.InterceptorRelativeLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;

public class MyAuctionListAdapter extends BaseListAdapter<AuctionRelease> {

	DisplayImageOptions displayOptions = ImageOptions.createDisplayOptions();
	private ImageLoader imageLoader;
	/**
	 * bindView overwrites this before each status check, so it only ever holds the status of the
	 * row bound last.
	 */
	private Integer status;
	private LayoutInflater inflater;

	private Context context;

	public MyAuctionListAdapter(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	protected View newView(int position, ViewGroup root) {
		MyAuctionViewHolder holder = new MyAuctionViewHolder(this);
		
		View view = inflater.inflate(R.layout.fragment_auction_my_release_item, root, false);
		holder.logo = (ImageView) view.findViewById(R.id.iv_auction_tpLogo);
		
		holder.convertEndLayout = (InterceptorRelativeLayout) view.findViewById(R.id.rl_convert_end);

		holder.tpName = (TextView) view.findViewById(R.id.tv_auction_tpName);

		holder.coinMax = (TextView) view.findViewById(R.id.tv_auction_coinMax);
		holder.countAuc = (TextView) view.findViewById(R.id.tv_auction_countAuc);
		holder.countBrowse = (TextView) view.findViewById(R.id.tv_auction_countBrowse);
		holder.endTime = (TextView) view.findViewById(R.id.tv_auction_endTime);
		holder.statusButton = (Button) view.findViewById(R.id.bt_auction_status);
		view.setTag(holder);
		
		return view;
	}

	@Override
	protected void bindView(int position, View convertview, ViewGroup root) {
		MyAuctionViewHolder holder = (MyAuctionViewHolder) convertview.getTag();
		AuctionRelease ar = getItem(position);
		Logger.error("MyAuctionListAdapter", "--->" + ar.getTpName());
		// The logo loads asynchronously into the recycled ImageView with the shared display
		// options.
		imageLoader.displayImage(ar.getTpLogo(), holder.logo, displayOptions);
		
		holder.tpName.setText(ar.getTpName());
		holder.countAuc.setText(ar.getCountAuc() + "次出价");
		holder.countBrowse.setText(ar.getCountBrowse() + "次围观");
		
		//设置拍卖一个结束后的一些属性
	    status = ar.getStatus();
		// Status 0 or -1 shows the fixed ended text and the end overlay. Any other status hides
		// the overlay and shows the formatted end time. Both branches set the visibility because
		// row views are recycled and would otherwise keep the previous item's overlay.
		if(status == 0 || status == -1) {
			holder.endTime.setText("已结束");
			holder.convertEndLayout.setVisibility(View.VISIBLE);
		} else {
			holder.convertEndLayout.setVisibility(View.GONE);
			// The end time is multiplied by 1000L, as a long, to give the milliseconds that Date
			// expects. For example, 1,600,000,000 becomes 1,600,000,000,000 with no int overflow.
			String endDate = DateFormatUtil.formatDate(new Date(ar.getEndTime() * 1000L));
			holder.endTime.setText("结束时间：" + endDate);
		}
		
		if(status == 1) {
			holder.coinMax.setText("获得" + ar.getCoinWin() + "个芒果币");
			holder.statusButton.setText("拍卖中...");
			holder.statusButton.setBackgroundResource(R.drawable.bt_half_radius_red);
		} else if(status == -1) {//系统自动回收，不带佣金
			holder.coinMax.setText("获得" + ar.getCoinWin() + "个芒果币(无佣金)");
			holder.statusButton.setBackgroundResource(R.drawable.bt_half_radius_green);
			holder.statusButton.setText("系统自动回收");
		} else if(status == 0) {//拍卖完成
			// The shown coins are coinWin minus aucCoin, and aucCoin is named as the deduction.
			// For example, 100 won with aucCoin 10 shows 90 and notes the 10 deducted.
			holder.coinMax.setText("获得" + (ar.getCoinWin()-ar.getAucCoin()) + "个芒果币(已扣除佣金" + ar.getAucCoin() + "个芒果币)");
			holder.statusButton.setBackgroundResource(R.drawable.bt_half_radius_blue);
			holder.statusButton.setText("拍卖完成");
			
		}

	}

}
