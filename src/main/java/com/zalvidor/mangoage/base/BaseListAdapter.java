/*
 * Generic list adapter backed by an internal ArrayList. Subclasses create row views in newView and
 * fill them in bindView, and callers change the data through addItems, removeItem and clearItems.
 */
package com.zalvidor.mangoage.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	private Context context;
	private List<T> items;

	public BaseListAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList<T>();

	}

	@Override
	public int getCount() {
		return items.isEmpty() ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		// Returns null on an empty list; otherwise an out-of-range position throws from List.get.
		return !items.isEmpty() ? items.get(position) : null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// newView runs only when no recycled view is offered, while bindView runs for every
			// row.
			convertView = newView(position, parent);
		}
		bindView(position, convertView, parent);
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	protected abstract View newView(int position, ViewGroup parent);

	protected abstract void bindView(int position, View view, ViewGroup parent);

	/**
	 * Does not call notifyDataSetChanged, so the list view updates only on the next notify, such
	 * as the one addItems sends.
	 */
	public void clearItems() {
		if (items != null) {
			items.clear();
		}

	}

	public void removeItem(int position) {
		items.remove(position);
		this.notifyDataSetChanged();
	}

	public void addItems(List<T> models) {
		if (items != null && models != null) {
			items.addAll(models);
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<T> getItems() {
		return items;
	}
}
