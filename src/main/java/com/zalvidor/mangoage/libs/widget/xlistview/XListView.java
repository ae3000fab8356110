/*
 * Extends ListView with a pull-down refresh header, kept as header 0, and a load-more footer.
 * Dragging down while the first position shows grows the header by the drag divided by PULL_RATIO.
 * On release, a header at least headerTriggerHeight tall starts a refresh, and a shorter one snaps
 * shut. The list registers itself as its own scroll listener, forwards events to any outside one,
 * and starts a load when the footer scrolls into view. pullRefreshing and pullLoading block
 * repeats until stopRefresh() and stopLoadMore() clear them, and no load starts during a refresh.
 */
package com.zalvidor.mangoage.libs.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * ListView with pull-down-to-refresh and load-more. Its refresh header is header 0, so data rows
 * start at position 1. Pulling the header past its height and releasing, or startRefresh(), calls
 * onRefresh; scrolling to the footer or tapping it calls onLoadMore while load-more is enabled.
 * stopRefresh() and stopLoadMore() end each state.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * A 90 px finger drag opens the header by 50 px.
     */
    private static final float PULL_RATIO = 1.8f;

    private XListViewListener listViewListener;
    private AbsListView.OnScrollListener scrollListener;

    private LinearLayout headerContent;
    private TextView headerHint;
    private TextView headerTime;
    /**
     * 60 dp in pixels. A header pulled to at least this height refreshes on release and is held at
     * this height while refreshing.
     */
    private int headerTriggerHeight;

    private LinearLayout footerView;
    private TextView footerHint;
    private ImageView footerNoMore;

    private boolean pullRefreshing = false;
    private boolean pullLoading = false;
    private boolean pullLoadEnabled = false;
    /**
     * -1 marks that no position is recorded; onTouchEvent then takes the current event's y.
     */
    private float lastY = -1;
    /**
     * Tracked so onScroll only starts a load while the user is scrolling, not on layout passes.
     */
    private int scrollState = SCROLL_STATE_IDLE;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        // super is called because the override below only stores an outside listener; this list
        // has to be the registered one to see scroll events.
        super.setOnScrollListener(this);
        headerTriggerHeight = dp(60);

        // Header: its content is 0 px high until pulled.
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        headerContent = new LinearLayout(context);
        headerContent.setOrientation(LinearLayout.VERTICAL);
        headerContent.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        headerHint.setText("下拉刷新");
        headerHint.setGravity(Gravity.CENTER);
        headerTime = new TextView(context);
        headerTime.setGravity(Gravity.CENTER);
        headerTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        headerTime.setVisibility(View.GONE);
        headerContent.addView(headerHint);
        headerContent.addView(headerTime);
        header.addView(headerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Added as not selectable so it cannot be chosen as an item; it still takes position 0.
        addHeaderView(header, null, false);

        // Footer: hidden until load-more is enabled.
        footerView = new LinearLayout(context);
        footerView.setOrientation(LinearLayout.VERTICAL);
        footerView.setGravity(Gravity.CENTER);
        footerHint = new TextView(context);
        footerHint.setText("查看更多");
        footerHint.setGravity(Gravity.CENTER);
        footerHint.setPadding(0, dp(12), 0, dp(12));
        footerHint.setVisibility(View.GONE);
        footerHint.setOnClickListener(new XListViewFooterClickListener(this));
        footerNoMore = new ImageView(context);
        footerNoMore.setVisibility(View.GONE);
        footerView.addView(footerHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        footerView.addView(footerNoMore, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footerView, null, false);
    }

    public void setXListViewListener(XListViewListener listener) {
        listViewListener = listener;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        // Stored, not registered: onScrollStateChanged and onScroll pass each event on to it after
        // their own handling.
        scrollListener = listener;
    }

    /**
     * Shows or hides the "more" footer; only while it shows does scrolling to the end load more.
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (enable) {
            // Enabling also clears a load still marked as running, so scrolling can start the next
            // one.
            pullLoading = false;
            footerHint.setText("查看更多");
            footerHint.setVisibility(View.VISIBLE);
            footerNoMore.setVisibility(View.GONE);
        } else {
            // Disabling hides only the hint; a no-more image shown by setNoLoadFooterView stays.
            footerHint.setVisibility(View.GONE);
        }
    }

    /**
     * Shows an image in the footer saying that there is nothing more to load.
     */
    public void setNoLoadFooterView(int drawableRes) {
        footerNoMore.setImageResource(drawableRes);
        footerNoMore.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the time of the last refresh under the header's hint; 0 or less hides it.
     */
    public void setLastRefreshTime(long time) {
        if (time <= 0) {
            headerTime.setVisibility(View.GONE);
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        headerTime.setText("最后更新：" + format.format(new Date(time)));
        headerTime.setVisibility(View.VISIBLE);
    }

    public boolean isRefreshing() {
        return pullRefreshing;
    }

    public boolean isLoadingMore() {
        return pullLoading;
    }

    /**
     * Opens the header in its refreshing state and calls onRefresh, unless a refresh is running.
     */
    public void startRefresh() {
        if (pullRefreshing) {
            return;
        }
        pullRefreshing = true;
        headerHint.setText("正在刷新...");
        // Holding the header at trigger height and selecting position 0 keeps the refreshing hint
        // in view.
        setHeaderHeight(headerTriggerHeight);
        setSelection(0);
        if (listViewListener != null) {
            listViewListener.onRefresh();
        }
    }

    public void stopRefresh() {
        if (pullRefreshing) {
            pullRefreshing = false;
        }
        // Resets the hint and closes the header even when no refresh was running.
        headerHint.setText("下拉刷新");
        setHeaderHeight(0);
    }

    /**
     * Shows the footer's loading state and calls onLoadMore, only while load-more is enabled and
     * neither a load nor a refresh is running.
     */
    public void startLoadMore() {
        if (!pullLoadEnabled || pullLoading || pullRefreshing) {
            return;
        }
        pullLoading = true;
        footerHint.setText("正在加载...");
        if (listViewListener != null) {
            listViewListener.onLoadMore();
        }
    }

    public void stopLoadMore() {
        if (pullLoading) {
            pullLoading = false;
            // Only a running load resets the hint, so a stop without a load leaves the footer text
            // as it is.
            footerHint.setText("查看更多");
        }
    }

    private int getHeaderHeight() {
        return headerContent.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
        // Negative heights, from dragging back up past closed, are clamped to 0.
        params.height = Math.max(0, height);
        headerContent.setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // On the first event after a release, or at the very start, this takes the event's y so
        // the first delta is 0.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Only a pull at the top with no refresh running moves the header. An upward drag
                // counts only while the header is open, which lets the user push it shut.
                if (!pullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // A 30 px header and a 36 px downward move give 30 + 20 = 50 px.
                    setHeaderHeight((int) (getHeaderHeight() + deltaY / PULL_RATIO));
                    headerHint.setText(getHeaderHeight() >= headerTriggerHeight ? "松开刷新数据" : "下拉刷新");
                    // Keeps the header at the top while its height changes.
                    setSelection(0);
                }
                break;
            default:
                // Any other action, such as lifting or cancelling, ends the drag.
                lastY = -1;
                if (!pullRefreshing && getHeaderHeight() > 0) {
                    if (getHeaderHeight() >= headerTriggerHeight) {
                        // A release at or past the trigger height refreshes; below it, the header
                        // closes.
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // The list still handles every event itself, so normal scrolling goes on during a pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        scrollState = state;
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, state);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The footer came into view while the user scrolls: load the next page.
        if (scrollState != SCROLL_STATE_IDLE && pullLoadEnabled && !pullLoading
                && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
