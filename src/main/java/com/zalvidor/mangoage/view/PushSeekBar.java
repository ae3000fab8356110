package com.zalvidor.mangoage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * Bar showing how far a pushed goods' price has dropped, 0 to 100. It only shows the value: the
 * user cannot drag it, and touches pass on to the row.
 */
public class PushSeekBar extends SeekBar {

    public PushSeekBar(Context context) {
        super(context);
    }

    public PushSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PushSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
