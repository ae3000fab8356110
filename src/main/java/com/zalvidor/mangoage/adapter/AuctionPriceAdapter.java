/*
 * Lists auctions as price rows: the winning coin amount, the avatar and nickname, an auction count
 * and the formatted end time. newView inflates activity_goods_price_item and keeps its child views
 * in an AuctionPriceViewHolder set as the tag. bindView reads the Auction at that position and
 * writes its fields into that holder.
 */
package com.zalvidor.mangoage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.bean.Auction;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DateFormatUtil;
import com.zalvidor.mangoage.util.ImageOptions;
import com.zalvidor.mangoage.libs.headsUp.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AuctionPriceAdapter extends BaseListAdapter<Auction> {

    private ImageLoader imageLoader;
    /**
     * One options object shared by every avatar load in this adapter.
     */
    DisplayImageOptions displayOptions = ImageOptions.createDisplayOptions();
    private Context context;

    public AuctionPriceAdapter(Context context) {
        super(context);
        this.context = context;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    protected View newView(int position, ViewGroup parent) {
        final AuctionPriceViewHolder holder = new AuctionPriceViewHolder();

        final View convertView = LayoutInflater.from(context).inflate(R.layout.activity_goods_price_item, parent, false);

        holder.coinText = (TextView) convertView
                .findViewById(R.id.tv_price_mango_coin);
        holder.timeText = (TextView) convertView
                .findViewById(R.id.tv_price_time);
        holder.countText = (TextView) convertView
                .findViewById(R.id.tv_out_price_count);
        holder.nicknameText = (TextView) convertView
                .findViewById(R.id.personal_iv_nickname);
        holder.avatar = (CircleImageView) convertView
                .findViewById(R.id.personal_user_photo);

        convertView.setTag(holder);
        return convertView;
    }

    @Override
    protected void bindView(int position, View view, ViewGroup parent) {
        final Auction item = this.getItem(position);

        final AuctionPriceViewHolder holder = (AuctionPriceViewHolder) view
                .getTag();

        // The amount is concatenated with a fixed suffix, so a coinWin of 120 shows as "120"
        // followed by that suffix.
        holder.coinText.setText(item.getCoinWin() + "芒果币");
        imageLoader.displayImage(item.getTpHeadimg(),
                holder.avatar, displayOptions);
        holder.nicknameText.setText(item.getTpNickname());
        // String.valueOf turns the count into the single format argument of the auction_count
        // resource, as AuctionListAdapter does with concatenation.
        holder.countText.setText(context.getString(R.string.auction_count, String.valueOf(item.getCountAuc())));
        // secondsToMillis converts the end time before DateFormatUtil.format renders it.
        holder.timeText.setText(DateFormatUtil.format(CommonUtils
                .secondsToMillis(item.getEndTime())));
    }
}
