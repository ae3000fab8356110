/*
 * Fills list rows for MyGivingList items. newView inflates the row and caches its logo, title,
 * receiver and time views in a MyGivingViewHolder2 tag. bindView fills those views from the item
 * at the given position, loading the logo asynchronously through the shared ImageLoader.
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
import com.zalvidor.mangoage.bean.MyGivingList;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyGivingListAdapter extends BaseListAdapter<MyGivingList> {

	/**
	 * ImageLoader.getInstance returns the library's single process-wide instance, so every adapter
	 * here shares one loader and its caches.
	 */
	protected ImageLoader imageLoader = ImageLoader
			.getInstance();
	DisplayImageOptions displayOptions;
	private Context context;


	public MyGivingListAdapter(Context context) {
		super(context);
		this.context = context;
		displayOptions = ImageOptions.createDisplayOptions();
	}

	@Override
	protected View newView(int position, ViewGroup root) {
		MyGivingViewHolder2 holder = new MyGivingViewHolder2();
			// Passing the parent with attachToRoot false applies the parent's layout params
			// without adding the row to it. The list adds the row itself.
			View view = LayoutInflater.from(
					context).inflate(R.layout.item_my_giving,
					root, false);
			holder.logo = (ImageView) view
					.findViewById(R.id.my_giving_iv);
			holder.title = (TextView) view
					.findViewById(R.id.my_giving_title);
			holder.people = (TextView) view
					.findViewById(R.id.my_giving_pople);
			holder.time = (TextView) view
					.findViewById(R.id.my_giving_time);
			view.setTag(holder);
		return view;
	}

	@Override
	protected void bindView(int position, View convertView, ViewGroup root) {
		MyGivingViewHolder2 holder = (MyGivingViewHolder2) convertView.getTag();
		MyGivingList afl = getItem(position);
		imageLoader.displayImage(afl.getLogo(), holder.logo,
				displayOptions);
		String name = afl.getName();
		holder.title.setText(name);
		holder.people.setText("已被"+afl.getNickname()+"领取");
		// The update time is multiplied by 1000L, as a long, into milliseconds. For example,
		// 1,600,000,000 becomes 1,600,000,000,000.
		holder.time.setText("领取时间:"+CommonUtils.formatTime(afl.getUpdateTime()*1000L));
	}

}
