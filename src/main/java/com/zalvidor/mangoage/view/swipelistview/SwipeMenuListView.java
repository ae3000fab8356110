/*
 * Touch handling is split three ways: dispatchTouchEvent records the down point and touched row
 * before any child sees the event, onInterceptTouchEvent takes the gesture from children once it
 * turns into a sideways drag, and onTouchEvent moves the row and settles it. swiping, touchedRow
 * and openRow are the state shared between them; openRow tracks a single open row.
 */
package com.zalvidor.mangoage.view.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose rows slide left to uncover a menu of buttons built by its SwipeMenuCreator. A
 * drag that is mostly horizontal moves the touched row; on release the menu opens if more than
 * half of it shows, else it closes. Touching another row closes an open menu.
 */
public class SwipeMenuListView extends ListView {

    /**
     * Package-visible so SwipeMenuAdapter can build each new row's menu; when null, rows get empty
     * menus and cannot be swiped.
     */
    SwipeMenuCreator menuCreator;
    private SwipeMenuListener menuListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Row scroll at touch-down, so dragging an already open row continues from its current offset.
     */
    private int startScrollX;
    private boolean swiping;
    private SwipeMenuLayout touchedRow;
    private SwipeMenuLayout openRow;

    public SwipeMenuListView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(SwipeMenuListener listener) {
        this.menuListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every adapter is wrapped so rows come back as SwipeMenuLayout; null is passed through to
        // clear the list.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter, this));
    }

    final void onMenuItemClick(SwipeMenuLayout row, int index) {
        // With no listener the menu closes after any tap.
        boolean keepOpen = false;
        if (menuListener != null) {
            keepOpen = menuListener.onSwipeMenuItemClick(row.position, row.menu, index);
        }
        if (!keepOpen) {
            row.close();
            if (openRow == row) {
                openRow = null;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            // A child that is not a SwipeMenuLayout leaves touchedRow null, so no swipe can start
            // on it.
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            touchedRow = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
            // Closed before the event reaches children, so a tap on another row closes the menu
            // and is still delivered.
            if (openRow != null && openRow != touchedRow) {
                openRow.close();
                openRow = null;
            }
            startScrollX = touchedRow != null ? touchedRow.getScrollX() : 0;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean startsSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // For example slop 8 with dx 20 and dy 15 starts a swipe; dx 20 with dy 25 does not.
        return touchedRow != null && touchedRow.getMenuWidth() > 0 && dx > touchSlop && dx > dy;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true makes the child get ACTION_CANCEL and sends the following moves to
        // onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && !swiping && startsSwipe(ev)) {
            swiping = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Once no child holds the touch, interception is no longer consulted, so the same test is
        // repeated here.
        if (!swiping && action == MotionEvent.ACTION_MOVE && startsSwipe(ev)) {
            swiping = true;
            // The list's own press and scroll end here.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!swiping) {
            return super.onTouchEvent(ev);
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Follows the finger from the down point: start 0, down at x 300, finger at 220
                // gives scroll 80, then clamped by swipeTo.
                touchedRow.swipeTo((int) (startScrollX + downX - ev.getX()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Integer half of the menu width: a 150 px menu opens at scroll 76 or more and
                // closes at 75.
                if (touchedRow.getScrollX() > touchedRow.getMenuWidth() / 2) {
                    touchedRow.open();
                    openRow = touchedRow;
                } else {
                    touchedRow.close();
                    if (openRow == touchedRow) {
                        openRow = null;
                    }
                }
                swiping = false;
                break;
            default:
                break;
        }
        // While swiping, every event is consumed so the list neither scrolls nor clicks.
        return true;
    }
}
