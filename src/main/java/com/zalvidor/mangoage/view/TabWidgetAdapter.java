package com.zalvidor.mangoage.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Endless pager adapter of TabWidget: page p shows the widget's images[p % pageCount]. With one page
 * or none there is nothing to cycle, so the count is the page count itself.
 */
class TabWidgetAdapter extends PagerAdapter {
    final TabWidget widget;

    TabWidgetAdapter(TabWidget widget) {
        this.widget = widget;
    }

    @Override
    public int getCount() {
        return widget.pageCount > 1 ? Integer.MAX_VALUE : widget.pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = widget.imageViews.get(position % widget.pageCount);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        if (view.getParent() == container) {
            container.removeView(view);
        }
    }
}
