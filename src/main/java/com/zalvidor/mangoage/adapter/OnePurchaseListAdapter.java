/*
 * Fills list rows for OnePurchaseList items. newView inflates the row and caches five widgets in
 * an OnePurchaseViewHolder tag. bindView fills them from the item at the given position and uses
 * its state to pick the button's text and background. Only state 1 gets the active label on
 * yellow; state 0 and every other state get the sold-out label on grey.
 */
package com.zalvidor.mangoage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.bean.OnePurchaseList;
import com.zalvidor.mangoage.util.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OnePurchaseListAdapter extends
		BaseListAdapter<OnePurchaseList> {

	protected ImageLoader imageLoader = ImageLoader
			.getInstance();
	DisplayImageOptions displayOptions;
	private Context context;
	

	public OnePurchaseListAdapter(Context context) {
		super(context);
		this.context = context;
		displayOptions = ImageOptions.createDisplayOptions();
	}

	@Override
	protected View newView(int position, ViewGroup root) {
		OnePurchaseViewHolder holder = new OnePurchaseViewHolder();
		View view = LayoutInflater.from(context).inflate(
				R.layout.one_purchase_item, root, false);
		holder.logo = (ImageView) view
				.findViewById(R.id.free_imageview);
		holder.title = (TextView) view
				.findViewById(R.id.free_ad);
		holder.price = (TextView) view
				.findViewById(R.id.free_ad_price);
		holder.num = (TextView) view
				.findViewById(R.id.free_ad_num);
		holder.button = (TextView) view
				.findViewById(R.id.free_button);
		view.setTag(holder);
		return view;
	}

	@Override
	protected void bindView(int position, View convertView, ViewGroup root) {
		OnePurchaseViewHolder holder = (OnePurchaseViewHolder) convertView.getTag();
		OnePurchaseList afl = getItem(position);
		imageLoader.displayImage(afl.getLogo(), holder.logo,
				displayOptions);
		String name = afl.getTitle();
		holder.title.setText(name);
		// The price line is the localized market-price prefix followed directly by the raw price
		// value.
		holder.price.setText(context.getResources().getString(
				R.string.price_market) + afl.getPrice());
		holder.num.setText("本期共提供:"+afl.getNum()+"份");
		// The button sits inside the row and is made non-focusable, so it doesn't take focus from
		// the row and the list can still receive item clicks.
		holder.button.clearFocus();
		holder.button.setFocusable(false);
		
		holder.button.setFocusableInTouchMode(false);
		// For example, state 1 gives "疯抢中" with the yellow selector, while state 0 or state 2 both
		// give "已抢光" with the grey selector.
		if(afl.getState()==1){
			holder.button.setText("疯抢中");
			holder.button.setBackgroundResource(R.drawable.selector_btn_yellow);
		}else if(afl.getState()==0){
			holder.button.setText("已抢光");
			holder.button.setBackgroundResource(R.drawable.selector_btn_grey);
		}else{
			holder.button.setText("已抢光");
			holder.button.setBackgroundResource(R.drawable.selector_btn_grey);
		}
	}

}
