/*
 * Adapter that shows one string per row from the given list. It recycles rows through a
 * ResultViewHolder kept in the view tag. getItem and getItemId return placeholders, so callers
 * that need a row's value should index the names list themselves.
 */
package com.zalvidor.mangoage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvidor.mangoage.R;

import java.util.List;

public class ResultListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<String> names;

	public ResultListAdapter(Context context, List<String> names) {
		this.names = names;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Precondition: names is non-null, since its size is read directly with no check.
		return names.size();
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
		ResultViewHolder holder = null;
		if (convertView == null) {
			holder = new ResultViewHolder(this);
			convertView = inflater.inflate(R.layout.free_result_listitem, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.free_huojiang_name);
			// The holder goes into the tag so recycled rows reuse the name lookup.
			convertView.setTag(holder);
		} else {
			holder = (ResultViewHolder) convertView.getTag();
		}

		// Rebinds the text on every call, so recycled rows never keep an old name.
		holder.name.setText(names.get(position));
		return convertView;
	}

}
