package com.zalvidor.mangoage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab row above a ViewPager: one text tab per page title, an underline that follows the pager's
 * scroll, and a tap on a tab selects its page. The pager's page changes reach TabStripPageListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** Page-change listener of the caller, called after the strip has updated itself. */
    ViewPager.OnPageChangeListener delegatePageListener;
    /** Container of the tab views, one child per page. */
    LinearLayout tabsContainer;
    /** The pager this strip follows. */
    ViewPager pager;
    /** Page currently scrolled from, and the fraction scrolled towards the next one. */
    int currentPosition;
    float currentPositionOffset;
    /** Text colour of the selected tab. */
    int selectedTextColor = 0xFFFF5D36;
    /** Text colour of the other tabs. */
    int textColor = 0xFF666666;

    private final Paint indicatorPaint = new Paint();
    private int indicatorHeight;
    private int scrollOffset;
    private int lastScrollX = 0;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        indicatorHeight = dp(3);
        scrollOffset = dp(52);
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Follows the pager and builds one tab per page of its adapter. Calling it again rebuilds the
     * tabs from the adapter's current titles.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.setOnPageChangeListener(new TabStripPageListener(this));
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter.getCount();
        for (int index = 0; index < count; index++) {
            CharSequence title = adapter.getPageTitle(index);
            addTab(index, title == null ? "" : title.toString());
        }
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        updateTabColors(currentPosition);
        scrollToChild(currentPosition, 0);
        invalidate();
    }

    private void addTab(int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setPadding(dp(12), 0, dp(12), 0);
        tab.setMinHeight(dp(44));
        tab.setFocusable(true);
        tab.setOnClickListener(new TabClickListener(this, position));
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabColors(int selected) {
        for (int index = 0; index < tabsContainer.getChildCount(); index++) {
            View view = tabsContainer.getChildAt(index);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(index == selected ? selectedTextColor : textColor);
            }
        }
    }

    /**
     * Scrolls the strip so that the tab at position, moved on by offset pixels, stays in view.
     */
    void scrollToChild(int position, int offset) {
        if (tabsContainer.getChildCount() == 0 || position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int tabCount = tabsContainer.getChildCount();
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabCount) {
            return;
        }
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        int height = getHeight();
        indicatorPaint.setColor(selectedTextColor);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);
    }
}
