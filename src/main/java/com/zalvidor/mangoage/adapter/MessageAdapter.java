/*
 * Lists messages with an image, text and time. newView inflates the row and caches its views in a
 * MessageViewHolder stored as the tag. bindView fills those views from the Message at the position
 * and loads the image through the shared ImageLoader.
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

public class MessageAdapter extends BaseListAdapter<Message> {
    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader; // 图片加载
    /**
     * One options object, built per adapter and reused for every row's image.
     */
    DisplayImageOptions displayOptions = ImageOptions.createDisplayOptions();

    /** 构造函数 */
    public MessageAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    protected View newView(int position, ViewGroup parent) {

        MessageViewHolder viewHolder = new MessageViewHolder(this);
        View view = inflater.inflate(R.layout.item_message_layout, parent, false);
        viewHolder.icon = (ImageView) view.findViewById(R.id.head_imageview);
        viewHolder.titleText = (TextView) view.findViewById(R.id.syste_name_textview);
        viewHolder.timeText = (TextView) view.findViewById(R.id.time_textview);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    protected void bindView(int position, View view, ViewGroup parent) {
        // The holder is the tag set in newView, so the cast holds for every row this adapter
        // inflated.
        MessageViewHolder holder = (MessageViewHolder) view.getTag();
        Message item = getItem(position);
        imageLoader.displayImage(item.getImgUrl(), holder.icon, displayOptions);
        holder.titleText.setText(item.getMsg());// 消息内容
        // The creation time goes through CommonUtils.secondsToMillis before
        // DateFormatUtil.formatDate turns it into the text shown.
        holder.timeText.setText(DateFormatUtil.formatDate(CommonUtils.secondsToMillis(item
                .getCreateTime())));

    }
}
