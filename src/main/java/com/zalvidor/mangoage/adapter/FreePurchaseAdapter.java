/*
 * Binds free-purchase entries into list rows using BaseListAdapter's split between newView and
 * bindView. newView inflates a row and stores a FreePurchaseViewHolder as its tag; bindView fills
 * that holder from getItem. Each row shows a loaded logo, a title, the market price, a result
 * time, and a button whose look depends on the entry's status and the user's status. Only entries
 * with status 1 and user status 0 get a click handler. That handler forwards the entry, view and
 * position to the PurchaseActionListener given at construction.
 */
package com.zalvidor.mangoage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.bean.FreePurchase;
import com.zalvidor.mangoage.util.DateFormatUtil;
import com.zalvidor.mangoage.util.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FreePurchaseAdapter extends  BaseListAdapter<FreePurchase> {
	private Context context2;
	private int defaultImageRes;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions = null;
	
	/**
	 * Package-private so that PurchaseClickListener can call it through the adapter reference.
	 */
	PurchaseActionListener listener;
	
	
    public FreePurchaseAdapter(Context context, PurchaseActionListener listener) {		
		super(context);
		this.listener = listener;
		this.context2=context;
		defaultImageRes = R.drawable.part1_default;
		imageLoader =ImageLoader.getInstance();
		// Options are built once here and shared by every bindView call.
		displayOptions = ImageOptions.createDisplayOptions();
        }
   
    

	@Override
	protected View newView(int position, ViewGroup parent) {
		FreePurchaseViewHolder holder = new FreePurchaseViewHolder(this);
		View view = View.inflate(context2, R.layout.free_purchase_item, null);
		holder.image = (ImageView) view.findViewById(R.id.free_imageview);
		holder.title = (TextView) view.findViewById(R.id.free_ad);
		holder.price = (TextView) view.findViewById(R.id.free_ad_price);
		holder.time = (TextView) view.findViewById(R.id.free_ad_time);
		holder.button = (Button) view.findViewById(R.id.free_button);
		// Storing the holder as the tag lets bindView skip the view lookups on recycled rows.
		view.setTag(holder);
		return view;
	}

	@Override
	protected void bindView(int position, View view, ViewGroup parent) {
		FreePurchaseViewHolder holder = (FreePurchaseViewHolder) view.getTag();
		FreePurchase model = getItem(position);
		imageLoader.displayImage(model.getLogoUrl(), holder.image, displayOptions);
		holder.title.setText(model.getTitle());
		holder.price.setText(context2.getResources().getString(R.string.price_market) +model.getPrice());
		// The result time is treated as seconds. Multiplying by the long literal 1000L turns it
		// into milliseconds in long arithmetic, so 1500000000 becomes 1500000000000 without int
		// overflow.
		holder.time.setText("开奖时间:" + DateFormatUtil.format(model.getResultTime() * 1000L));

		// Clears any listener left from a recycled row, so the button is clickable only when the
		// branch below sets one.
		holder.button.setOnClickListener(null);
		// Status 1 with user status 0 gives the yellow woyaoqiang button with a listener. Status 1
		// with any other user status gives the red waitresult button. Any other status gives the
		// dark-yellow yikaijiang button.
		if (model.getStatus() == 1) {
			if (model.getUserStatus() == 0) {
				holder.button.setBackgroundResource(R.drawable.selector_btn_yellow);
				holder.button.setText(R.string.woyaoqiang);
				holder.button.setOnClickListener(new PurchaseClickListener(this, model, position));
			} 
			 else {
				holder.button.setBackgroundResource(R.drawable.selector_btn_red);
				holder.button.setText(R.string.waitresult);
			}
		} else {
				holder.button.setBackgroundResource(R.drawable.selector_btn_darkyellow);
				holder.button.setText(R.string.yikaijiang);
		}
	}
}
