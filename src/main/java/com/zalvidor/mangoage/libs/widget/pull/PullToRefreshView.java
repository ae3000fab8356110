/*
 * Wraps a list or grid, which must be its first child, and adds a load-more footer after it.
 * onInterceptTouchEvent takes over the gesture on an upward drag beyond the touch slop while the
 * list sits at its end. onTouchEvent then shows a release hint while dragging, and lifting the
 * finger calls onFooterRefresh(), which sets footerRefreshing and calls the listener. The footer
 * keeps its loading state, blocking further pulls, until onFooterRefreshComplete().
 */
package com.zalvidor.mangoage.libs.widget.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical layout around a list or grid (its first child) with a load-more footer: pulling up
 * past the end of the list while load-more is enabled shows the footer and calls
 * onFooterRefresh; onFooterRefreshComplete() hides it again.
 */
public class PullToRefreshView extends LinearLayout {

    private OnFooterRefreshListener footerRefreshListener;
    private TextView footerView;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = true;
    private boolean footerRefreshing = false;
    private float downY;
    private boolean pullingUp;
    /**
     * Smallest finger movement in pixels that the platform counts as a drag; it keeps taps and
     * jitter from starting a pull.
     */
    private final int touchSlop;

    public PullToRefreshView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init();
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        footerView = new TextView(getContext());
        footerView.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        footerView.setPadding(0, padding, 0, padding);
        footerView.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs after the XML children are added, so the footer lands after the
        // list.
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerRefreshListener = listener;
    }

    /**
     * Pull-down refresh: no header listener exists, so this only records the setting.
     */
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
    }

    public boolean isFooterRefreshing() {
        return footerRefreshing;
    }

    /**
     * Shows the footer's loading state and calls onFooterRefresh, unless a load is running or
     * load-more is off.
     */
    public void onFooterRefresh() {
        if (!pullLoadEnabled || footerRefreshing) {
            return;
        }
        footerRefreshing = true;
        footerView.setText("正在加载...");
        footerView.setVisibility(View.VISIBLE);
        if (footerRefreshListener != null) {
            footerRefreshListener.onFooterRefresh(this);
        }
    }

    public void onFooterRefreshComplete() {
        // Clearing the flag allows pulls again; it does not touch pullLoadEnabled.
        footerRefreshing = false;
        footerView.setVisibility(View.GONE);
    }

    /**
     * True when the list shows its last row completely, or has no rows.
     */
    private boolean isListAtEnd() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (!(child instanceof AbsListView)) {
            return false;
        }
        AbsListView list = (AbsListView) child;
        int count = list.getCount();
        // An empty list, or one whose rows are not laid out yet, counts as being at the end.
        if (count == 0 || list.getChildCount() == 0) {
            return true;
        }
        if (list.getLastVisiblePosition() < count - 1) {
            return false;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        // The last row must sit fully above the bottom padding: with height 820 and padding 10, a
        // bottom of 800 passes and 815 does not.
        return last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                pullingUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // downY minus the current y is positive when the finger moved up. With a slop of
                // 16 px, moving from 500 to 480 (20 px) starts the pull. Returning true hands the
                // rest of the gesture to onTouchEvent.
                if (pullLoadEnabled && !footerRefreshing && downY - ev.getRawY() > touchSlop && isListAtEnd()) {
                    pullingUp = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (pullingUp && !footerRefreshing) {
                    footerView.setText("松开加载更多");
                    footerView.setVisibility(View.VISIBLE);
                }
                // Returns true so the move events keep coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
                if (pullingUp) {
                    pullingUp = false;
                    // Cleared before the call, so a new gesture must pass the intercept checks
                    // again.
                    onFooterRefresh();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (pullingUp && !footerRefreshing) {
                    // A cancelled pull hides the hint, but a load already running keeps its
                    // footer.
                    footerView.setVisibility(View.GONE);
                }
                pullingUp = false;
                return true;
            default:
                return pullingUp || super.onTouchEvent(ev);
        }
    }
}
