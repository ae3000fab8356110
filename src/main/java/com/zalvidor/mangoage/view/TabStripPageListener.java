/*
 * Keeps a PagerSlidingTabStrip in step with its ViewPager: it records the scroll position on the
 * strip, scrolls the tab row, recolours tab labels on selection, and then forwards each callback
 * to the strip's delegate listener if one is set.
 */
package com.zalvidor.mangoage.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

class TabStripPageListener implements ViewPager.OnPageChangeListener {

    final PagerSlidingTabStrip tabStrip;

    TabStripPageListener(PagerSlidingTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Once scrolling settles, the row snaps to the current item with no partial offset.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            tabStrip.scrollToChild(tabStrip.pager.getCurrentItem(), 0);
        }

        if (tabStrip.delegatePageListener != null) {
            tabStrip.delegatePageListener.onPageScrollStateChanged(state);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        tabStrip.currentPosition = position;
        tabStrip.currentPositionOffset = positionOffset;

        if (tabStrip.tabsContainer != null) {
            // The scroll offset is the page fraction times the width of the tab being left; for
            // example, 0.5 of a 120 px tab gives 60 px.
            tabStrip.scrollToChild(position, (int) (positionOffset * tabStrip.tabsContainer.getChildAt(position).getWidth()));
        }

        tabStrip.invalidate();

        if (tabStrip.delegatePageListener != null) {
            tabStrip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        int tabCount = tabStrip.tabsContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View view = tabStrip.tabsContainer.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                // Every TextView tab is first reset to the normal colour, so only the selected one
                // keeps selectedTextColor; other kinds of child are skipped.
                tv.setTextColor(tabStrip.textColor);
                if (i == position) {
                    tv.setTextColor(tabStrip.selectedTextColor);
                }
            }
        }

        if (tabStrip.delegatePageListener != null) {
            tabStrip.delegatePageListener.onPageSelected(position);
        }
    }

}
