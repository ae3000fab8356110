/*
 * Lists coin transactions. newView inflates the row and caches its three text views in a
 * MangoCoinViewHolder set as the tag. bindView maps each item's source code to a label and a
 * signed amount, then writes the creation time. The sign is only text: spending sources get a
 * minus prefix and earning sources get "+". Source 8 and any unknown code show the amount with no
 * added sign.
 */
package com.zalvidor.mangoage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.bean.MangoCoin;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MangoCoinAdapter extends BaseListAdapter<MangoCoin> {
    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    DisplayImageOptions displayOptions = ImageOptions.createDisplayOptions();

    public MangoCoinAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    protected View newView(int position, ViewGroup parent) {
        MangoCoinViewHolder viewHolder = new MangoCoinViewHolder(this);
        View view = inflater.inflate(R.layout.item_mango_coin_layout, parent, false);
        viewHolder.nameText = (TextView) view.findViewById(R.id.item_mango_coin_name);
        viewHolder.timeText = (TextView) view.findViewById(R.id.item_mango_coin_time);
        viewHolder.coinText = (TextView) view.findViewById(R.id.item_mango_coin_coin);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    protected void bindView(int position, View view, ViewGroup parent) {
        // The holder comes from the tag set in newView, so this cast holds for views this adapter
        // created.
        MangoCoinViewHolder holder = (MangoCoinViewHolder) view.getTag();
        MangoCoin item = getItem(position);
        // The chain checks codes 1 to 14 in order, calling getSource again for each test. Any
        // other value falls through to the generic label at the end.
        if (item.getSource() == 1) {
            holder.nameText.setText("摇一摇");
            holder.coinText.setText("+" + item.getCoin());
        } else if (item.getSource() == 2) {
            holder.nameText.setText("有奖抢答");
            holder.coinText.setText("+" + item.getCoin());
        } else if (item.getSource() == 3) {
            holder.nameText.setText("竞猜");
            holder.coinText.setText("+" + item.getCoin());
        } else if (item.getSource() == 4) {
            holder.nameText.setText("聚宝盆");
            holder.coinText.setText("+" + item.getCoin());
        } else if (item.getSource() == 5) {
            // Here the amount is set before the label, and the order has no effect because both
            // are independent setText calls.
            holder.coinText.setText("+" + item.getCoin());
            holder.nameText.setText("摇钱树");
        } else if (item.getSource() == 6) {
            holder.nameText.setText("购买芒果粉礼品");
            // Codes 6, 7 and 10 put an ASCII "-" in front of the amount.
            holder.coinText.setText("-" + item.getCoin());
        } else if (item.getSource() == 7) {
            holder.nameText.setText("购买芒果铺子商品");
            holder.coinText.setText("-" + item.getCoin());
        } else if (item.getSource() == 8) {
            holder.nameText.setText("系统操作");
            // The empty-string prefix only turns the amount into text, so it shows as given with
            // no sign added.
            holder.coinText.setText("" + item.getCoin());
        } else if (item.getSource() == 9) {
            holder.nameText.setText("新用户注册");
            holder.coinText.setText("+" + item.getCoin());
        } else if (item.getSource() == 10) {
            holder.nameText.setText("摇一摇开礼盒消费");
            holder.coinText.setText("-" + item.getCoin());
        } else if (item.getSource() == 11) {
            holder.nameText.setText("新手任务完成奖励");
            holder.coinText.setText("+" + item.getCoin());
        } else if (item.getSource() == 12) {
            holder.nameText.setText("拍卖冻结");
            // This prefix is the full-width "－", which looks like the ASCII minus used by codes 6,
            // 7 and 10 but is a different character.
            holder.coinText.setText("－" + item.getCoin());
        } else if (item.getSource() == 13) {
            holder.nameText.setText("拍卖解冻");
            holder.coinText.setText("+" + item.getCoin());
        } else if (item.getSource() == 14) {
            holder.nameText.setText("拍卖所得");
            holder.coinText.setText("+" + item.getCoin());
        } else {
            holder.nameText.setText("其他奖励");
            holder.coinText.setText("" + item.getCoin());
        }
        // The creation time is in seconds. Multiplying by 1000L gives milliseconds as a long
        // before formatting; for example, 60 becomes 60000.
        holder.timeText.setText("" + CommonUtils.formatTime(item.getCreateTime() * 1000L));
    }
}
