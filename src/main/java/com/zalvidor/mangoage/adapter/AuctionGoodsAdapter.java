/*
 * Shows one bid record per list row: the bidder's avatar, coin amount, nickname and the record's
 * creation time, plus a status button. newView inflates the row layout and stores an
 * AuctionGoodsViewHolder holding its child views as the row's tag. bindView reads that holder back
 * and fills it from the record at the given position. The button's look depends only on position:
 * row 0 is styled as leading and every later row as out.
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
import com.zalvidor.mangoage.bean.Record;
import com.zalvidor.mangoage.util.DateFormatUtil;
import com.zalvidor.mangoage.util.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;

public class AuctionGoodsAdapter extends BaseListAdapter<Record> {
    private final DisplayImageOptions displayOptions;
    private final ImageLoader imageLoader;
    private final Resources resources;
    /**
     * Overwritten on each bindView call, so it holds whichever record was bound last, not a value
     * that belongs to any one row.
     */
    private Record record;
    private Context context;

    public AuctionGoodsAdapter(final Context context) {
        super(context);
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        displayOptions = ImageOptions.createDisplayOptions();

        // Looked up once here so bindView can resolve the button text colors without asking the
        // context for each row.
        resources = this.context.getResources();
    }

    @Override
    protected View newView(final int position, final ViewGroup parent) {
        final AuctionGoodsViewHolder holder = new AuctionGoodsViewHolder();
        final View view = LayoutInflater.from(context).inflate(
                R.layout.activity_auction_goods_item, parent, false);

        holder.coinText = (TextView) view.findViewById(R.id.tv_auction_coin);
        holder.button = (Button) view
                .findViewById(R.id.bt_auction_first);
        holder.headImage = (ImageView) view
                .findViewById(R.id.iv_auction_tpHeadimg);
        holder.nicknameText = (TextView) view
                .findViewById(R.id.tv_auction_tpNiceName);
        holder.timeText = (TextView) view
                .findViewById(R.id.tv_auction_endTime);
        // bindView gets the holder back with getTag and casts it, so a row inflated without this
        // tag would give bindView a null holder.
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(final int position, final View view,
            final ViewGroup parent) {
        final AuctionGoodsViewHolder holder = (AuctionGoodsViewHolder) view
                .getTag();

        record = this.getItems().get(position);

        imageLoader.displayImage(record.getHeadimg(), holder.headImage,
                displayOptions);
        holder.coinText.setText(record.getCoin() + "个芒果币");
        holder.nicknameText.setText(record.getNickname());
        // The creation time is treated as seconds and scaled to milliseconds. The long literal
        // makes the product long, so 1,500,000,000 becomes 1,500,000,000,000 instead of
        // overflowing int.
        holder.timeText.setText(DateFormatUtil.format(new Date(record
                .getCreateTime() * 1000L)));
        // Only the first record is the leading bid
        if (position > 0) {
            // This branch and the else branch each set background, text color and text, so a row
            // bound again at another position keeps none of its earlier styling.
            holder.button.setBackgroundResource(R.drawable.bt_all_radius_red_stroke);
            holder.button.setTextColor(resources.getColor(R.color.text_count));
            holder.button.setText("出局");
        } else {
            holder.button.setText("领先");
            holder.button.setBackgroundResource(R.drawable.bt_all_radius_red);
            holder.button.setTextColor(resources.getColor(R.color.white));
        }
    }
}
