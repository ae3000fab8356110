package com.zalvidor.mangoage.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Endless pager adapter of the tab widgets: page p shows the widget's page p % pageCount. With one page
 * or none there is nothing to cycle, so the count is the page count itself.
 */
abstract class TabWidgetPagesAdapter extends PagerAdapter {

    abstract int pageCount();

    abstract View page(int index);

    @Override
    public int getCount() {
        return pageCount() > 1 ? Integer.MAX_VALUE : pageCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = page(position % pageCount());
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
