/*
 * Shows one row per IntegralList item. newView inflates the row layout and caches its child views
 * in an IntegralViewHolder stored as the tag, and bindView fills them from the item at the
 * position. The creation time arrives in seconds and is converted to milliseconds before
 * CommonUtils.formatTime formats it. The photo loads through the shared ImageLoader with options
 * built in the constructor.
 */
package com.zalvidor.mangoage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.bean.IntegralList;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.ImageOptions;
import com.zalvidor.mangoage.libs.headsUp.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class IntegralListAdapter extends BaseListAdapter<IntegralList> {
    private Context context;
    /**
     * Kept from the constructor; bindView reads rows through getItem, not through this list.
     */
    private List<IntegralList> items;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions displayOptions;

    public IntegralListAdapter(Context context, List<IntegralList> items) {
        super(context);
        this.context = context;
        this.items = items;
        displayOptions = ImageOptions.createDisplayOptions();
    }

    @Override
    protected View newView(int position, ViewGroup parent) {
        IntegralViewHolder viewHolder = new IntegralViewHolder();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.activity_integral_item, parent, false);
        viewHolder.photo = (CircleImageView) view.findViewById(R.id.personal_user_photo);
        viewHolder.itemLayout = (LinearLayout) view.findViewById(R.id.integral_item_ll);
        viewHolder.nameText = (TextView) view.findViewById(R.id.integral_item_name);
        viewHolder.timeText = (TextView) view.findViewById(R.id.integral_item_time);
        viewHolder.scripText = (TextView) view.findViewById(R.id.integral_item_scrip);
        viewHolder.orderText = (TextView) view.findViewById(R.id.integral_item_order);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    protected void bindView(int position, View view, ViewGroup parent) {
        IntegralViewHolder holder = (IntegralViewHolder) view.getTag();
        IntegralList item = getItem(position);
        // Rows are only filled for a non-null item.
        if (item != null && !item.equals("")) {
            // An empty name clears the text, so a reused row does not keep the previous item's name.
            if (CommonUtils.isValidText(item.getGname())) {
                holder.nameText.setText(item.getGname());
            } else {
                holder.nameText.setText("");
            }
            // Multiplying by 1000L makes the product a long, so a seconds value cannot overflow
            // when turned into milliseconds. For example, 3000000 s becomes 3000000000 ms.
            holder.timeText.setText("获得时间：" + CommonUtils.formatTime(item
                    .getCreateTime() * 1000L));
            holder.orderText.setText("订单号：" + item.getOrdernum());
            holder.scripText.setText(item.getIntro());
            // Universal Image Loader fetches the photo in the background and sets it on the circle
            // image using the shared display options.
            imageLoader.displayImage(item.getImgUrl(), holder.photo, displayOptions);
            // Every filled row gets the same ticket background.
            holder.itemLayout.setBackgroundResource(R.drawable.part6_ticket_orange);
        }
    }
}
