/*
 * Shows one row per auction record. newView inflates the row layout once and caches its child
 * views in an AuctionViewHolder stored as the view's tag. bindView runs for each position,
 * including recycled rows, reads that holder back and fills it from the AuctionRelease at the
 * position. An ended auction shows an overlay layout instead of an end time. The coin status picks
 * the result button's text, background and text color.
 */
package com.zalvidor.mangoage.adapter;

import android.content.Context;
import android.content.res.Resources;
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

public class AuctionRecordAdapter extends BaseListAdapter<AuctionRelease> {
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private final Resources resources;
    private Integer status;
    /**
     * Built once per adapter and reused for every logo image load.
     */
    DisplayImageOptions displayOptions = ImageOptions.createDisplayOptions();
    /**
     * Package-visible so AddressClickListener can open web pages with it.
     */
    Context context;

    public AuctionRecordAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        resources = context.getResources();
    }

    @Override
    protected View newView(int position, ViewGroup parent) {
        AuctionViewHolder viewHolder = new AuctionViewHolder(this);
        View view = inflater.inflate(R.layout.fragment_auction_my_join_item, parent, false);
        viewHolder.logoImage = (ImageView) view.findViewById(R.id.iv_auction_tpLogo);
        viewHolder.arrowImage = (ImageView) view.findViewById(R.id.iv_right_arrows);

        viewHolder.nameText = (TextView) view.findViewById(R.id.tv_auction_tpName);

        viewHolder.addressText = (TextView) view.findViewById(R.id.tv_auction_address);

        viewHolder.coinCountText = (TextView) view.findViewById(R.id.tv_auction_coin_count);
        viewHolder.endTimeText = (TextView) view.findViewById(R.id.tv_auction_endTime);
        viewHolder.statusButton = (Button) view.findViewById(R.id.bt_auction_status);
        viewHolder.interceptLayout = (InterceptorRelativeLayout) view.findViewById(R.id.rl_convert_end);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    protected void bindView(int position, View view, ViewGroup parent) {
        // The holder was attached as the tag in newView, so this cast holds for every view this
        // adapter created.
        final AuctionViewHolder holder = (AuctionViewHolder) view.getTag();
        AuctionRelease item = getItem(position);
        Logger.error("MyAuctionListAdapter", "--->" + item.getTpName());
        imageLoader.displayImage(item.getTpLogo(), holder.logoImage, displayOptions);
        holder.nameText.setText(item.getTpName());
        holder.coinCountText.setText(item.getCoin() + "芒果币");
        // endTime is in seconds. Below it is multiplied by the long 1000l, so the product is
        // computed as a long and cannot overflow int. For example, 3000000 becomes 3000000000 ms,
        // which is above the int limit of 2147483647.
        int endTime = item.getEndTime(); //拍卖结束时间
        // Status 0 replaces the end-time text with a label and shows the overlay. Any other status
        // hides the overlay, so a recycled row does not keep it from an earlier item.
        if (item.getStatus() == 0) {//已结束
            holder.endTimeText.setText("已结束");
            holder.interceptLayout.setVisibility(View.VISIBLE);
        } else {
            holder.interceptLayout.setVisibility(View.GONE);
            final String timeString = DateFormatUtil.formatDate(new Date(endTime * 1000l));
            holder.endTimeText.setText("结束时间：" + timeString);
        }
        status = item.getStatus();
        int coinStatus = item.getCoinStatus();
        // Coin status 1, 2 and 3 each set the button's text, background and text color, and every
        // branch hides the address text and the arrow.
        if (coinStatus == 1) {//获胜
            holder.statusButton.setText("胜出");
            holder.statusButton.setBackgroundResource(R.drawable.bt_all_radius_blue);
            holder.statusButton.setTextColor(resources.getColor(R.color.white));
            holder.addressText.setVisibility(View.GONE);
            holder.arrowImage.setVisibility(View.GONE);
            // Attaches the listener that opens the address management page when this view is
            // clicked.
            holder.addressText.setOnClickListener(new AddressClickListener(this));
        } else if (coinStatus == 2) {//领先
            holder.statusButton.setText("领先");
            holder.statusButton.setBackgroundResource(R.drawable.bt_all_radius_red);
            holder.statusButton.setTextColor(resources.getColor(R.color.white));
            holder.addressText.setVisibility(View.GONE);
            holder.arrowImage.setVisibility(View.GONE);
        } else if (coinStatus == 3) {//淘汰
            holder.statusButton.setText("出局");
            holder.statusButton.setBackgroundResource(R.drawable.bt_all_radius_red_stroke);
            holder.statusButton.setTextColor(resources.getColor(R.color.text_count));
            holder.addressText.setVisibility(View.GONE);
            holder.arrowImage.setVisibility(View.GONE);
        } else {
            holder.addressText.setVisibility(View.GONE);
            holder.arrowImage.setVisibility(View.GONE);
        }
    }
}
