/*
 * Builds at most MAX_VISIBLE child views from the adapter, starting at topPosition, and rebuilds
 * all of them through fillCards whenever the adapter, its data or topPosition changes. Measuring
 * and layout give every card the full padded area at the same spot, so the cards overlap fully.
 * Touch passes from onInterceptTouchEvent, which records the down point and claims sideways drags,
 * to onTouchEvent, which moves only topCard and advances topPosition after a successful throw.
 */
package com.zalvidor.mangoage.view.tinder;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Stack of swipe cards from an adapter: the card of the current position lies on top with the next
 * ones below it. Dragging the top card sideways moves and tilts it; released past a third of the
 * width it is thrown away and the next card comes up, otherwise it returns.
 */
public class CardContainer extends AdapterView<ListAdapter> {

    /**
     * Cap on cards built at once; deeper cards are built only as upper ones are thrown.
     */
    private static final int MAX_VISIBLE = 3;

    private ListAdapter adapter;
    /**
     * A single observer instance, so the one registered can be unregistered when the adapter is
     * replaced.
     */
    private final DataSetObserver dataSetObserver = new CardDataSetObserver(this);
    /**
     * Adapter index of the top card; grows by throwing, is set by setSelection and reset by
     * setAdapter. Reaching getCount() leaves an empty stack.
     */
    private int topPosition = 0;
    private View topCard;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public CardContainer(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CardContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
        adapter = newAdapter;
        // A new adapter always starts from its first item.
        topPosition = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        fillCards();
    }

    @Override
    public View getSelectedView() {
        return topCard;
    }

    /**
     * Puts the card of position on top.
     */
    @Override
    public void setSelection(int position) {
        // No range check here; positions at or past the end leave no cards after fillCards.
        topPosition = position;
        fillCards();
    }

    public int getTopPosition() {
        return topPosition;
    }

    /**
     * Rebuilds the stack from the adapter: the top card is the last child, so it is drawn over the
     * others.
     */
    final void fillCards() {
        // Old cards are dropped and no view is offered for reuse, so every rebuild asks the
        // adapter for each card anew.
        removeAllViewsInLayout();
        topCard = null;
        if (adapter != null) {
            // With 5 items and topPosition 3 this is min(3, 2) = 2 cards; past the end it is zero
            // or negative and the loop adds none.
            int visible = Math.min(MAX_VISIBLE, adapter.getCount() - topPosition);
            for (int i = 0; i < visible; i++) {
                View card = adapter.getView(topPosition + i, null, this);
                LayoutParams params = card.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                }
                // Each card goes in at index 0, pushing earlier ones up, so topPosition's card,
                // added first, ends up last and drawn above the rest.
                addViewInLayout(card, 0, params, true);
                if (i == 0) {
                    topCard = card;
                }
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each card is forced to the container's size minus padding, whatever its own params say.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Down is never intercepted, so children still get taps; only the origin is kept
                // for the drag test.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Claimed only past the slop and when more sideways than vertical.
                if (topCard != null && Math.abs(ev.getX() - downX) > touchSlop
                        && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With an empty stack nothing is consumed.
        if (topCard == null) {
            return false;
        }
        float dx = ev.getX() - downX;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true keeps the rest of the gesture coming here even when no child took
                // the down.
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Lets a drag begin when events arrive without interception; this path tests only
                // horizontal distance.
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    topCard.setTranslationX(dx);
                    // Tilt grows with distance: 100 px right gives 5 degrees clockwise, 100 px
                    // left 5 degrees the other way.
                    topCard.setRotation(dx / 20f);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A throw needs a drag ending in UP past a third of the width: on a 900 px
                // container, more than 300 px either way. CANCEL always returns the card.
                if (dragging && ev.getAction() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 3f) {
                    // The moved view is not reset but discarded by the rebuild, which starts one
                    // position further.
                    topPosition++;
                    fillCards();
                } else {
                    // Snaps back without animation.
                    topCard.setTranslationX(0);
                    topCard.setRotation(0);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
