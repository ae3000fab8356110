/*
 * Builds message list rows. newView inflates the row layout and stores its image and text views in
 * a MessageViewHolder2 tag. bindView reads that tag back and fills the row from the Message at the
 * given position. Every row gets the same built-in icon as its head image rather than a loaded
 * picture.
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
import com.zalvidor.mangoage.bean.Message;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DateFormatUtil;
import com.zalvidor.mangoage.util.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MessageListAdapter extends BaseListAdapter<Message> {

	DisplayImageOptions displayOptions = ImageOptions.createDisplayOptions();
	private ImageLoader imageLoader;

	private LayoutInflater inflater;
	private Context context;

	public MessageListAdapter(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	protected View newView(int position, ViewGroup root) {
		MessageViewHolder2 holder = new MessageViewHolder2(this);
		
		View view = inflater.inflate(R.layout.item_message_layout, root, false);
		holder.headImage = (ImageView) view.findViewById(R.id.head_imageview);
		holder.systemName = (TextView) view.findViewById(R.id.syste_name_textview);
		holder.time = (TextView) view.findViewById(R.id.time_textview);
		// bindView casts this tag back to MessageViewHolder2, so every view passed to bindView
		// must have come from newView.
		view.setTag(holder);
		return view;
	}

	@Override
	protected void bindView(int position, View view, ViewGroup root) {
		MessageViewHolder2 holder = (MessageViewHolder2) view.getTag();
		Message message = getItem(position);
		
		holder.headImage.setImageResource(R.drawable.icon);
		holder.systemName.setText(message.getMsg());
		// The creation time goes through CommonUtils.secondsToMillis before
		// DateFormatUtil.formatDate turns it into the text shown in the row.
		holder.time.setText(DateFormatUtil.formatDate(CommonUtils.secondsToMillis(message.getCreateTime())));
	}
}
