/*
 * Lists auctions one per row, with a logo, an avatar, the winning coin amount, an auction count,
 * the item name, a nickname and the end time. newView inflates item_auction_layout and stores an
 * AuctionListViewHolder as the row's tag. bindView reads that holder back and fills each view from
 * the Auction at that position. Both images are loaded through the shared ImageLoader with the
 * same DisplayImageOptions.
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
import com.zalvidor.mangoage.bean.Auction;
import com.zalvidor.mangoage.libs.headsUp.widget.CircleImageView;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DateFormatUtil;
import com.zalvidor.mangoage.util.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AuctionListAdapter extends BaseListAdapter<Auction> {
    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    /**
     * Built once per adapter and reused for every image load in bindView.
     */
    DisplayImageOptions displayOptions = ImageOptions.createDisplayOptions();

    public AuctionListAdapter(Context paramContext) {
        super(paramContext);
        this.context = paramContext;
        this.inflater = LayoutInflater.from(paramContext);
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    protected View newView(int position, ViewGroup parent) {
        AuctionListViewHolder holder = new AuctionListViewHolder(this);
        View convertView = inflater.inflate(R.layout.item_auction_layout, parent, false);

        holder.avatar = (CircleImageView) convertView.findViewById(R.id.user_pic);
        holder.iconView = (ImageView) convertView.findViewById(R.id.auction_iv_icon);
        holder.itemName = (TextView) convertView.findViewById(R.id.auction_item_name);
        holder.countText = (TextView) convertView.findViewById(R.id.auction_count);
        holder.coinText = (TextView) convertView.findViewById(R.id.auction_coin);
        holder.timeText = (TextView) convertView.findViewById(R.id.acution_item_time);
        holder.userName = (TextView) convertView.findViewById(R.id.user_name);

        convertView.setTag(holder);
        return convertView;
    }

    @Override
    protected void bindView(int position, View view, ViewGroup parent) {
        AuctionListViewHolder holder = (AuctionListViewHolder) view.getTag();
        Auction auction = getItem(position);

        imageLoader.displayImage(auction.getTpLogo(), holder.iconView, displayOptions);
        imageLoader.displayImage(auction.getTpHeadimg(), holder.avatar, displayOptions);

        // Concatenating with an empty string makes a String, so TextView takes it as text rather
        // than choosing the setText overload that reads an int as a resource id.
        holder.coinText.setText(auction.getCoinWin() + "");
        // The count is passed as a string format argument to the auction_count resource; a count
        // of 7 fills its placeholder with "7".
        holder.countText.setText(context.getString(R.string.auction_count, auction.getCountAuc() + ""));
        holder.itemName.setText(auction.getTpName());
        holder.userName.setText(auction.getTpNickname());
        // The end time goes through CommonUtils.secondsToMillis before formatting, where
        // AuctionGoodsAdapter multiplies by 1000L inline.
        holder.timeText.setText(DateFormatUtil.format(CommonUtils.secondsToMillis(auction.getEndTime())));
    }
}
