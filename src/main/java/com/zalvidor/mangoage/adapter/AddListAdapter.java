/*
 * List adapter for address entries, showing name and phone, area and address, with the row at
 * selectedPosition marked by a fixed icon. Rows are recycled through a holder stored as the view
 * tag. Each icon view also keeps its layout-default drawable in its own tag, so recycled rows can
 * restore it. getItem and getItemId return placeholders, so callers must read entries from the
 * list they passed in.
 */
package com.zalvidor.mangoage.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.AddList;

import java.util.List;

public class AddListAdapter extends BaseAdapter {


	private Context context;
	private List<AddList> items;
	/**
	 * Overwritten on every getView call, so it holds only the item bound most recently.
	 */
	private AddList currentItem;
	private int selectedPosition;
	
	
	public AddListAdapter(Context context, List<AddList> items, int selectedPosition) {
		super();
		this.context = context;
		this.items = items;
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_addlist_item, parent, false);
			holder = new ItemViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.addlist_icon);
			// Saved once at inflation, before any selected icon is applied, so the tag always
			// holds the layout's original drawable.
			holder.icon.setTag(holder.icon.getDrawable());
			holder.title = (TextView) convertView.findViewById(R.id.addlist_name);
			holder.subtitle = (TextView) convertView.findViewById(R.id.addlist_city);
			holder.badge = (TextView) convertView.findViewById(R.id.addlist_add);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		currentItem = items.get(position);
		holder.title.setText(currentItem.getTrue_name() + "  " + currentItem.getMob_phone());
		holder.subtitle.setText(currentItem.getArea_info());
		holder.badge.setText(currentItem.getAddress());

		// The selected row gets the selected icon; other rows get the icon from the layout.
		if (position == selectedPosition) {
			holder.icon.setImageResource(R.drawable.part1_add_icon);
		} else {
			// Needed because a recycled view may still show the selected icon left over from an
			// earlier row.
			holder.icon.setImageDrawable((Drawable) holder.icon.getTag());
		}

		return convertView;
	}
	
	

}
