/*
 * Circular wave gauge: each onDraw paints a grey disc, and while running is true it also advances
 * a fill level that bounces between 0 and 1 and a frame counter, clips to the disc, and fills it
 * in a fixed colour below a sine-shaped edge. The animation advances only as often as the view is
 * redrawn.
 */
package com.zalvidor.mangoage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {

    Path wavePath = new Path();

    Paint wavePaint = new Paint();

    public boolean running = true;

    /**
     * Fill fraction, bounced between 0 and 1 by progressStep; at a step of 0.1, one sweep takes
     * about ten redraws.
     */
    float progress = 0;

    float waveSpeed = 0.04f;

    float progressStep = 0.1f;

    long frame = 0;

    float amplitude = 15f;

    double waveFrequency = 3;

    int maxHeight = 100;

    Handler refreshHandler = new WaveViewRefreshHandler(this);

    public Context context;

    public WaveView(Context context) {
        super(context);
        this.context = context;
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int mWidth = getMeasuredWidth();
        int mHeight = getMeasuredHeight();

        // 绘制灰色背景圆
        Paint paintBK = new Paint();
        paintBK.setColor(Color.GRAY);
        // The centre and radius use only the width, so the disc fits a square of side mWidth at
        // the top of the view.
        canvas.drawCircle(mWidth / 2, mWidth / 2, mWidth / 2, paintBK);

        if (mWidth == 0 || mHeight == 0) {
            canvas.drawRect(0, mHeight / 2, mWidth, mHeight, paintBK);
            return;
        }

        if (running) {
            wavePaint.setColor(0xFFFF5D36);

            progress = progress + progressStep;
            if (progress >= 1f) {
                progress = 1f;
                progressStep = -progressStep;
            } else if (progress <= 0f) {
                progress = 0f;
                progressStep = -progressStep;
            }

            // The counter is reset at a bound and then counts up from 1, which keeps the phase
            // product small.
            if (frame >= 8388607L) {
                frame = 0;
            }
            frame++;

            // upPx is the wave's rest line measured from the top: with a height of 200 and
            // progress 0.25 it is 150, and fillTop becomes 165 after adding the amplitude of 15.
            float upPx = mHeight * (1f - progress);
            int fillTop = (int) (amplitude + upPx);

            // 以圆形作为裁剪区域
            wavePath.reset();
            wavePath.addCircle(mWidth / 2, mWidth / 2, mWidth / 2, Path.Direction.CCW);

            canvas.clipPath(wavePath, Region.Op.REPLACE);
            canvas.drawRect(0, fillTop, mWidth, mHeight, wavePaint);
            //绘制波浪的边沿
            for (int i = 0; i < mWidth; i++) {
                // Each column is drawn from the wave edge (upPx ± 15) down to fillTop, which fills
                // the band above the flat rectangle; the phase moves 0.08 of a cycle per frame,
                // and a waveFrequency of 3 puts three cycles across the width.
                canvas.drawLine(i,
                        (int) (upPx - (amplitude * Math.sin(2 * Math.PI * (waveFrequency * i + 2 * frame * mWidth * waveSpeed) / mWidth))),
                        i,
                        fillTop,
                        wavePaint);
            }
        }
        canvas.restore();
    }

    @SuppressWarnings("unused")
    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
