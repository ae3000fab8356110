/*
 * Shows gift items with their coin price and remaining stock. newView inflates the row and caches
 * its views in a MangoFanViewHolder stored as the tag, and bindView fills them from the item at
 * the position. The status button serves as a stock label: it shows the remaining count, or a
 * sold-out label with a matching background.
 */
package com.zalvidor.mangoage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.bean.MangoFanList;
import com.zalvidor.mangoage.util.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MangoFanAdapter extends BaseListAdapter<MangoFanList> {
    private Context context;
    private List<MangoFanList> items;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions displayOptions;

    public MangoFanAdapter(Context context) {
        super(context);
        this.context = context;
        this.items = items;
        displayOptions = ImageOptions.createDisplayOptions();
    }

    @Override
    protected View newView(int position, ViewGroup parent) {
        new MangoFanViewHolder();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.activity_mangofan_item, parent, false);
        MangoFanViewHolder viewHolder = new MangoFanViewHolder();
        viewHolder.icon = (ImageView) view.findViewById(R.id.mangofan_iv_icon);
        viewHolder.nameText = (TextView) view.findViewById(R.id.mangofan_item_name);
        viewHolder.mangoBText = (TextView) view.findViewById(R.id.mangofan_item_mangob);
        viewHolder.scripText = (TextView) view.findViewById(R.id.mangofan_item_scrip);
        viewHolder.statusButton = (Button) view.findViewById(R.id.mangofan_item_status);
        // A focusable button inside a list row takes focus from the row, which stops row taps from
        // reaching the list's item click handling. Turning focus off keeps row clicks working.
        viewHolder.statusButton.setFocusable(false);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    protected void bindView(int position, View view, ViewGroup parent) {
        MangoFanViewHolder holder = (MangoFanViewHolder) view.getTag();
        MangoFanList item = getItem(position);
        // Repeated on every bind so the button stays a display-only label on recycled rows as
        // well.
        holder.statusButton.setClickable(false);
        holder.statusButton.setFocusable(false);
        imageLoader.displayImage(item.getImgUrl(), holder.icon, displayOptions);
        holder.nameText.setText(item.getGname());
        holder.mangoBText.setText(item.getCoin() + "芒果币");
        holder.scripText.setText(item.getIntro());
        // A count of 0 selects the sold-out look. Any other value shows "剩余" followed by the
        // number; for example, 3 gives "剩余3".
        if (item.getCountt() != 0) {
            holder.statusButton.setText("剩余" + item.getCountt());
            // Both branches set the text, the text color and the background, so a recycled row
            // never keeps the previous item's look.
            holder.statusButton.setTextColor(context.getResources().getColor(R.color.white));
            holder.statusButton.setBackgroundResource(R.drawable.button_mangofan);
        } else {
            holder.statusButton.setText("已抢完");
            holder.statusButton.setTextColor(context.getResources().getColor(R.color.black));
            holder.statusButton.setBackgroundResource(R.drawable.button_mangofan_over);
        }

    }
}
