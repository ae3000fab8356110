package com.zalvidor.mangoage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that keeps all touches from its children, e.g. the "ended" cover over a list
 * row: the views inside it cannot be pressed while it shows.
 */
public class InterceptorRelativeLayout extends RelativeLayout {

    public InterceptorRelativeLayout(Context context) {
        super(context);
    }

    public InterceptorRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptorRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
