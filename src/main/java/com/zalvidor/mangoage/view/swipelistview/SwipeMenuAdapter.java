/*
 * Every count, id, enable and view-type query goes straight to the wrapped adapter, so the list
 * sees the same rows; only getView differs. Observers are registered on the wrapped adapter, so
 * its data-change notices reach the list directly.
 */
package com.zalvidor.mangoage.view.swipelistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Wraps the list's adapter so that each row view comes inside a SwipeMenuLayout with the menu the
 * list's creator builds.
 */
class SwipeMenuAdapter extends BaseAdapter {
    final ListAdapter adapter;
    final SwipeMenuListView listView;

    SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView listView) {
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is already a SwipeMenuLayout; anything else counts
        // as no convertView.
        SwipeMenuLayout layout = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : null;
        if (layout == null) {
            // No view is offered for reuse, so the inner adapter builds a new row. The menu is
            // built once per layout and kept whenever the layout is reused.
            View content = adapter.getView(position, null, parent);
            SwipeMenu menu = new SwipeMenu(parent.getContext());
            if (listView.menuCreator != null) {
                listView.menuCreator.createMenu(menu);
            }
            layout = new SwipeMenuLayout(parent.getContext(), content, menu, listView);
        } else {
            // The inner adapter recycles the row it produced before; setContentView swaps views
            // only if a different one comes back.
            layout.setContentView(adapter.getView(position, layout.contentView, parent));
            // A reused layout may still be scrolled open from its previous row, so it is reset to
            // closed.
            layout.close();
        }
        // Set on every call, so a menu click reports the row shown now, not the one the layout was
        // built for.
        layout.position = position;
        return layout;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }
}
