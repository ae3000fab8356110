package com.zalvidor.mangoage.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * ViewPager for carousels inside scrolling lists: it keeps a horizontal drag from the parent, and
 * reports a tap (press and release without moving) that no page consumed to its single-touch
 * listener.
 */
public class MyViewPager extends ViewPager {

    /**
     * Told when the pager is tapped.
     */
    public interface OnSingleTouchListener {
        void onSingleTouch();
    }

    private OnSingleTouchListener singleTouchListener;
    private float downX;
    private float downY;
    private boolean moved;
    private final int touchSlop;

    public MyViewPager(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSingleTouchListener(OnSingleTouchListener listener) {
        singleTouchListener = listener;
    }

    /**
     * Keeps a mostly horizontal drag from a list around the pager.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                if (dx > touchSlop || dy > touchSlop) {
                    moved = true;
                }
                if (dx > dy && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only touches that no page consumed itself arrive here, so a tap on a clickable page is not
     * reported twice.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && !moved && singleTouchListener != null) {
            singleTouchListener.onSingleTouch();
        }
        return super.onTouchEvent(ev);
    }
}
