/*
 * Turns the stock horizontal SeekBar upright: width and height are swapped while measuring and
 * sizing, and the canvas is rotated before the superclass draws, so SeekBar itself still works on
 * a horizontal bar. Touches never reach SeekBar's own handling. Each down, move and up maps the
 * finger's y to a progress value, and the optional tracking listener hears start on down and stop
 * on up or cancel.
 */
package com.zalvidor.mangoage.media;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * SeekBar standing upright, its minimum at the bottom. A drag sets the progress from the finger's
 * height and tells the tracking listener when it starts and stops.
 */
public class VerticalSeekBar extends SeekBar {

    /**
     * May stay null; every use checks it first.
     */
    private VerticalSeekBarListener trackingListener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTrackingListener(VerticalSeekBarListener listener) {
        trackingListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Hands the superclass the swapped size, so it lays out its track along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The superclass measured a horizontal bar against swapped specs, so its result is swapped
        // back to make the view tall and narrow.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // Together these map the superclass's point (x, y) to screen (y, height - x), so its left
        // end x=0 lands at the bottom.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Re-runs the swapped sizing so the superclass places its thumb again for the new value.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (trackingListener != null) {
                    trackingListener.onTrackingStart(this);
                }
                setProgressFromY(event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                setProgressFromY(event.getY());
                break;
            case MotionEvent.ACTION_UP:
                setProgressFromY(event.getY());
                if (trackingListener != null) {
                    trackingListener.onTrackingStop(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (trackingListener != null) {
                    trackingListener.onTrackingStop(this);
                }
                break;
            default:
                break;
        }
        // While enabled, every event is consumed so the move and up events of the same drag keep
        // arriving here.
        return true;
    }

    private void setProgressFromY(float y) {
        int height = getHeight();
        // Before layout the height is 0, and the division below would be meaningless.
        if (height <= 0) {
            return;
        }
        // y is clamped to the view and flipped so the top means max. With height 200, max 100 and
        // y 50, fraction is 0.75 and progress becomes 75.
        float fraction = 1f - Math.max(0f, Math.min(y, height)) / height;
        setProgress((int) (getMax() * fraction));
    }
}
