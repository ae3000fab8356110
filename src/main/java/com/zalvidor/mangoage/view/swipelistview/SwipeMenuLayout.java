/*
 * Builds one TextView per menu item in a horizontal strip and lays the strip past the row's right
 * edge, so it stays hidden until the view's horizontal scroll moves the content aside. Whether the
 * menu is open is read from getScrollX alone: open, close and swipeTo all call scrollTo, and
 * SwipeMenuListView drives them from touch events. The content view can be swapped when the
 * adapter recycles the row; the menu strip does not change after construction.
 */
package com.zalvidor.mangoage.view.swipelistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * One row of a SwipeMenuListView: the adapter's row view, with the menu laid out just right of
 * it. Scrolling the layout left by up to the menu's width uncovers the menu.
 */
class SwipeMenuLayout extends ViewGroup {
    final SwipeMenu menu;
    final LinearLayout menuView;
    View contentView;
    /**
     * Adapter position currently shown; SwipeMenuAdapter rewrites it on each getView.
     */
    int position;

    SwipeMenuLayout(Context context, View contentView, SwipeMenu menu, SwipeMenuListView listView) {
        super(context);
        this.menu = menu;
        this.contentView = contentView;
        addView(contentView);
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView itemView = new TextView(context);
            itemView.setGravity(Gravity.CENTER);
            itemView.setText(item.getTitle());
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            itemView.setTextColor(item.getTitleColor());
            if (item.getBackground() != null) {
                itemView.setBackgroundDrawable(item.getBackground());
            }
            // Each listener carries its item index i, matching the order of getMenuItems.
            itemView.setOnClickListener(new SwipeMenuItemClickListener(listView, this, i));
            menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
        }
        addView(menuView);
    }

    void setContentView(View view) {
        if (view != contentView) {
            removeView(contentView);
            contentView = view;
            // Index 0 keeps the content ahead of the menu strip among the children.
            addView(view, 0);
        }
    }

    int getMenuWidth() {
        int width = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            width += item.getWidth();
        }
        return width;
    }

    /**
     * Any positive scroll counts as open, including a partly dragged row.
     */
    boolean isOpen() {
        return getScrollX() > 0;
    }

    void open() {
        scrollTo(getMenuWidth(), 0);
    }

    void close() {
        scrollTo(0, 0);
    }

    /**
     * Follows a drag: the menu is uncovered by as much as the finger moved left.
     */
    void swipeTo(int scrollX) {
        // Clamped to the range 0 to menu width: with a 200 px menu, 250 becomes 200 and -30
        // becomes 0.
        scrollTo(Math.max(0, Math.min(scrollX, getMenuWidth())), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        LayoutParams params = contentView.getLayoutParams();
        // An exact height in the content's layout params is kept; otherwise the content is
        // measured unbounded and picks its own height.
        int heightSpec = params != null && params.height >= 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        int height = contentView.getMeasuredHeight();
        // The strip is exactly the summed item widths wide and as tall as the content.
        menuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        contentView.layout(0, 0, width, height);
        // The strip starts at the layout's own width, so scrolling by the menu width shows it
        // fully.
        menuView.layout(width, 0, width + menuView.getMeasuredWidth(), height);
    }
}
