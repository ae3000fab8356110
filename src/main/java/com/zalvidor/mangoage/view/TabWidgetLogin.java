/*
 * RelativeLayout holding auto-scroll control for a pager: a what-0 Handler message is posted with
 * a 3000 ms delay when pageCount exceeds one and removed when it does not. Touch events stop it on
 * down and re-arm it on up or cancel, before normal dispatch.
 */
package com.zalvidor.mangoage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class TabWidgetLogin extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private int pageCount;
    int currentPosition;
    private List<ImageView> imageViews = new ArrayList<ImageView>();
    private int autoScrollInterval = 3;

    /**
     * Both constructors take an AttributeSet, so the widget is built with layout attributes, as
     * when it is inflated from XML.
     */
    public TabWidgetLogin(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public TabWidgetLogin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    MyViewPager viewPager;

    private Handler autoScrollHandler = new TabWidgetLoginAutoScrollHandler(this);

    @SuppressLint("HandlerLeak")
    public void updateAutoScroll() {
        // A new message is posted only when none is pending, so this method never stacks scrolls;
        // a pending one is removed once pageCount is one or less.
        if (autoScrollHandler.hasMessages(0)) {
            if (pageCount <= 1) {
                autoScrollHandler.removeMessages(0);
            }
        } else {
            if (pageCount > 1) {
                autoScrollHandler.sendEmptyMessageDelayed(0, autoScrollInterval * 1000);
            }
        }
    }

    public void stopAutoScroll() {
        if (autoScrollHandler.hasMessages(0)) {
            autoScrollHandler.removeMessages(0);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                updateAutoScroll();
                break;
            default:
                break;
        }
        // Returns the parent class's dispatch result, so children still receive every touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {
    }

    public ViewPager getmViewPager() {
        return viewPager;
    }
}
