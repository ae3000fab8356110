/*
 * Lists goods, one per row: image, title, a limit count, the current price with its percentage
 * change from the regular price, and a seek bar placing the current price between the regular and
 * minimum prices. Every row's buy view gets the same click listener and carries its row's item as
 * the view tag. showNotice picks one of two message strings and opens a dialog through
 * DialogFactory.
 */
package com.zalvidor.mangoage.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.bean.BaseResponse;
import com.zalvidor.mangoage.bean.PushGoods;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.util.DialogFactory;
import com.zalvidor.mangoage.util.ImageOptions;
import com.zalvidor.mangoage.view.PushSeekBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

public class PushGoodsAdapter extends BaseListAdapter<PushGoods> {
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions = ImageOptions.createDisplayOptions();
    /**
     * Set by showNotice to the message of the most recent dialog.
     */
    String message;

    Context context;

    public PushGoodsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * A single instance, created with this adapter, is attached to every row. bindView stores each
     * row's item as the buy view's tag first, so the clicked view carries its own item.
     */
    private View.OnClickListener clickListener = new PushGoodsClickListener(this);

    // Goods type 2 is sent as item type 4, everything else as 3
    int getItemType(PushGoods item) {
        // Integer.valueOf throws NumberFormatException when gtype is not a decimal integer. Both 1
        // and any value other than 2 give 3.
        int gtype = Integer.valueOf(item.getGtype());
        if (gtype == 1) {
            return 3;
        } else if (gtype == 2) {
            return 4;
        } else {
            return 3;
        }
    }
    
    private SpannableStringBuilder buildPriceText(double price,double priceOld){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("现价");
        builder.append(String.valueOf(price));
        builder.append("   ");
        // start and end bracket only the percentage appended next, so the 0.8 relative size span
        // shrinks just that part.
        int start = builder.length();
        NumberFormat format = NumberFormat.getPercentInstance();
        format.setMinimumFractionDigits(1);
        // With price 80 and priceOld 100 the ratio is -0.2, which the percent format with at least
        // one fraction digit renders as -20.0% in the default locale. The full text is the prefix,
        // "80.0", three spaces, then the percentage.
        builder.append(format.format((price-priceOld) / priceOld));
        int end = builder.length();
        builder.setSpan(new RelativeSizeSpan(0.8f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
    
    
    @Override
    protected View newView(int position, ViewGroup parent) {
        PushGoodsViewHolder holder = new PushGoodsViewHolder();
        View convertView = View
                .inflate(context, R.layout.item_discover_push_list, null);
        holder.logo = (ImageView) convertView
                .findViewById(R.id.push_goods_logo);
        holder.type = (TextView) convertView
                .findViewById(R.id.push_goods_type);
        holder.title = (TextView) convertView
                .findViewById(R.id.push_goods_title);
        holder.price = (TextView) convertView
                .findViewById(R.id.push_goods_price);
        holder.count = (TextView) convertView
                .findViewById(R.id.push_goods_count);
        holder.buy = (TextView) convertView
                .findViewById(R.id.push_goods_buy);
        holder.seekBar = (PushSeekBar) convertView
                .findViewById(R.id.pushseekbar);
        holder.priceMax = (TextView) convertView.findViewById(R.id.price_max);
        holder.priceMin = (TextView) convertView.findViewById(R.id.price_min);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    protected void bindView(int position, View view, ViewGroup parent) {
        PushGoodsViewHolder holder = (PushGoodsViewHolder) view.getTag();
        PushGoods item = getItem(position);
        imageLoader.displayImage(item.getImgUrl(),
                holder.logo, displayOptions);
        holder.buy.setText("推一把");
        holder.type.setText("秒杀");
        holder.count.setText(context.getString(R.string.discover_goods_limtime, item.getCount()));
        holder.title.setText(item.getTitle());
        holder.price.setText(buildPriceText(item.getPrice(), item.getPrice_regular()));
        // The bar measures how far the price has dropped from regular toward minimum. With regular
        // 100, minimum 60 and price 80: max is 40, curr is 20, p is 0.5, and progress is 50.
        double max = item.getPrice_regular() - item.getPrice_min();
        double curr = item.getPrice_regular() - item.getPrice();
        double p = curr / max;
        // The cast truncates toward zero, so a ratio of 0.337 gives progress 33.
        int progress = (int) (p * 100);
        holder.seekBar.setProgress(progress);
        holder.priceMax.setText("￥" + item.getPrice_regular());
        holder.priceMin.setText("￥" + item.getPrice_min());
        // The tag must be set before the shared listener fires, since that listener receives only
        // the clicked view.
        holder.buy.setTag(item);
        holder.buy.setOnClickListener(clickListener);
    }

    /**
     * The context parameter shadows the field, so the strings and the dialog use the caller's
     * context. A null type throws NullPointerException at the equals call.
     */
    public void showNotice(Context context, String type) {
        if (type.equals("single")) {
            message = context.getString(R.string.Dialog_content_offline);
        } else {
            message = context.getString(R.string.Dialog_content_failure);
        }
        // The message field is read here right after being set, with a DialogBinder built from
        // this adapter and the same context.
        new DialogFactory().showLoginOfflineDialog(context,
                context.getString(R.string.Dialog_Security), message,
                "确认", new DialogBinder(this, context));
    }
}
