/*
 * Shows one auction per row in detail: logo, winner avatar and nickname, end time, view count,
 * winning and starting coin amounts, and a bid summary. newView inflates auction_goods_detail_item
 * and stores an AuctionReleaseViewHolder as the tag. bindView sets text and visibility from the
 * AuctionRelease at that position and attaches four click listeners. Three listeners start
 * AuctionSameActivity, AuctionDetailActivity or AuctionBidActivity with values from the item. The
 * fourth passes the bid button to AuctionInfoActivity when the context is one.
 */
package com.zalvidor.mangoage.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.AuctionSameActivity;
import com.zalvidor.mangoage.activity.new2.AuctionBidActivity;
import com.zalvidor.mangoage.activity.new2.AuctionDetailActivity;
import com.zalvidor.mangoage.activity.new2.AuctionInfoActivity;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.bean.AuctionRelease;
import com.zalvidor.mangoage.util.DateFormatUtil;
import com.zalvidor.mangoage.util.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Date;

public class AuctionReleaseAdapter extends BaseListAdapter<AuctionRelease> {
    private final Resources resources;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    DisplayImageOptions displayOptions = ImageOptions.createDisplayOptions();
    /**
     * Reassigned on every bind from the item's auction count; it is boxed, so comparing it with an
     * int literal unboxes it.
     */
    Integer auctionCount;

    Context context;

    public AuctionReleaseAdapter(Context context) {
        super(context);

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance();
        resources = context.getResources();
    }

    @Override
    protected View newView(int position, ViewGroup parent) {
        // The holder keeps a reference to this adapter, passed in at construction.
        AuctionReleaseViewHolder holder = new AuctionReleaseViewHolder(this);
        View convertView = inflater.inflate(
                R.layout.auction_goods_detail_item, parent, false);

        holder.logoView = (ImageView) convertView
                .findViewById(R.id.iv_auction_tpLogo);
        holder.portraitView = (ImageView) convertView
                .findViewById(R.id.personal_iv_portrait);
        holder.headView = (ImageView) convertView
                .findViewById(R.id.iv_auction_tpHeadimg);
        holder.rightArrow = (ImageView) convertView.findViewById(R.id.iv_right);
        holder.endTimeText = (TextView) convertView
                .findViewById(R.id.tv_auction_endTime);
        holder.watchText = (TextView) convertView.findViewById(R.id.tv_weiguan);
        holder.browseText = (TextView) convertView
                .findViewById(R.id.tv_auction_countBrowse);
        holder.coinWinText = (TextView) convertView
                .findViewById(R.id.tv_auction_coinWin);
        holder.nameText = (TextView) convertView
                .findViewById(R.id.tv_auction_tpName);
        holder.nicknameText = (TextView) convertView
                .findViewById(R.id.tv_auction_tpNiceName);
        holder.coinMinText = (TextView) convertView
                .findViewById(R.id.tv_auction_coinMin);
        holder.countAucText = (TextView) convertView
                .findViewById(R.id.tv_auction_countAuc);
        holder.detailLayout = (RelativeLayout) convertView
                .findViewById(R.id.rl_look_auction_detail);
        holder.priceLayout = (RelativeLayout) convertView
                .findViewById(R.id.rl_look_all_price);
        holder.bidButton = (Button) convertView
                .findViewById(R.id.bt_auction_detail_price);
        convertView.setTag(holder);

        return convertView;
    }


    @Override
    protected void bindView(int position, View view, ViewGroup parent) {
        final AuctionReleaseViewHolder holder = (AuctionReleaseViewHolder) view.getTag();

        final AuctionRelease item = this.getItem(position);
        // Copied into final locals so the click listeners created below can capture them. bindView
        // makes fresh listeners on each bind, so a row bound again acts on its newest item.
        final int id = item.getId();
        final int tpType = item.getTpType();
        final int tpGid = item.getTpGid();
        final String tpName = item.getTpName();
        final int endTime = item.getEndTime();
        final int coinMin = item.getCoinMin();

        imageLoader.displayImage(item.getWinHeadimg(),
                holder.headView, displayOptions);

        // This overload takes no DisplayImageOptions, so the logo loads with the ImageLoader's
        // configured defaults rather than displayOptions.
        imageLoader.displayImage(item.getTpLogo(),
                holder.logoView, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String arg0, View arg1) {
                    }

                    @Override
                    public void onLoadingComplete(String arg0, View arg1,
                                  Bitmap arg2) {
                    }

                    @Override
                    public void onLoadingFailed(String arg0, View arg1,
                                  FailReason arg2) {
                    }

                    @Override
                    public void onLoadingCancelled(String arg0, View arg1) {
                    }
                });

        // The end time is in seconds; the long literal keeps the millisecond product from
        // overflowing int.
        String formattedEndTime = DateFormatUtil
                .format(new Date(endTime * 1000L));
        holder.endTimeText.setText("" + formattedEndTime);
        holder.watchText.setText(item.getCountBrowse() + "次围观");
        holder.browseText.setText("同款商品拍况");
        // The extras use the keys "tpName", "tpimage" and "tptype"; the receiving activity has to
        // read these exact spellings, which differ in case from the "tpType" key used by the other
        // intents here.
        holder.browseText.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.setClass(context, AuctionSameActivity.class);
                intent.putExtra("tpName", item.getTpName());
                intent.putExtra("tpimage", item.getTpLogo());
                intent.putExtra("tptype", item.getTpType());
                context.startActivity(intent);
            }
        });
        holder.coinWinText.setText(item.getCoinWin() + "芒果币");
        holder.nicknameText.setText(item.getWinNickname());
        holder.nameText.setText(item.getTpName());
        holder.coinMinText.setText("起拍价" + coinMin + "芒果币");
        auctionCount = item.getCountAuc();

        // A count of zero removes the arrow from the layout with GONE; a positive count shows it
        // again, which a row bound again needs.
        if (auctionCount == 0) {
            holder.rightArrow.setVisibility(View.GONE);
        } else if (auctionCount > 0) {
            holder.rightArrow.setVisibility(View.VISIBLE);
        }

        // A zero winning amount means nobody has bid. The winner's nickname, head and portrait
        // views are then made INVISIBLE, so they keep their space and the row layout does not
        // shift.
        if (item.getCoinWin() == 0) {
            holder.nicknameText.setVisibility(View.INVISIBLE);
            holder.headView.setVisibility(View.INVISIBLE);
            holder.countAucText.setText("暂无人出价");
            holder.portraitView.setVisibility(View.INVISIBLE);
        } else {
            // With 5 bids this reads as the fixed prefix, then "5", then the fixed suffix, built
            // from the same count that set the arrow.
            holder.countAucText.setText("查看全部" + auctionCount + "次报价");
            holder.nicknameText.setVisibility(View.VISIBLE);
            holder.headView.setVisibility(View.VISIBLE);
            holder.portraitView.setVisibility(View.VISIBLE);
        }

        holder.detailLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Sends tpGid, tpType and the browse count under those key names.
                Intent intent = new Intent(context, AuctionDetailActivity.class);

                intent.putExtra("tpGid", tpGid);
                intent.putExtra("tpType", tpType);
                intent.putExtra("countBrowse", item.getCountBrowse());

                context.startActivity(intent);
            }
        });

        holder.priceLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The bid list is only opened when this auction has bids
                if(item.getCountAuc()!=0){
                    // Carries the auction id, tpGid, tpType, tpName and the end time in seconds,
                    // all captured when the row was bound.
                    Intent intent = new Intent(context,
                            AuctionBidActivity.class);
                    intent.putExtra("tpGid", tpGid);
                    intent.putExtra("id", id);
                    intent.putExtra("tpType", tpType);
                    intent.putExtra("tpName", tpName);
                    intent.putExtra("endTime", endTime);
                    context.startActivity(intent);
                }
                
            }
        });

        holder.bidButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The click is forwarded only when the adapter's context is an
                // AuctionInfoActivity; with any other context the button does nothing.
                if (context instanceof AuctionInfoActivity) {
                    AuctionInfoActivity activity = (AuctionInfoActivity) context;
                    activity.onBidButtonClick(holder.bidButton);
                }
            }
        });
    }
}
