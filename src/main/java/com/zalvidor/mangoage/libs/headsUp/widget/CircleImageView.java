/*
 * Shows its image cropped to a circle, with an optional stroke ring around it. Every image setter
 * turns the new content into a Bitmap. updateShader then wraps that Bitmap in a clamped
 * BitmapShader and fits two rectangles inside the cached padding: an outer one for the ring, and
 * one inset by the border width for the picture. updateShaderMatrix scales the bitmap over the
 * inner rectangle, and onDraw paints the filled circle and then the ring. isReady and setupPending
 * let setters that run before setup put off that work, and onSizeChanged redoes it once the real
 * size is known.
 */
package com.zalvidor.mangoage.libs.headsUp.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.zalvidor.mangoage.R;

public class CircleImageView extends ImageView {

    /**
     * getScaleType always reports this value and setScaleType rejects any other, and onDraw never
     * calls ImageView's own drawing, so the shader matrix alone decides the fit.
     */
    private static final ScaleType defaultScaleType = ScaleType.CENTER_CROP;

    private static final Bitmap.Config defaultBitmapConfig = Bitmap.Config.ARGB_8888;


    /**
     * In pixels: the three-argument constructor uses it as the fallback for the attribute, and the
     * one-argument constructor keeps it as is.
     */
    private static final int defaultBorderWidth = 2;

    /**
     * Padded box inset by borderWidth on every side; the picture circle fits in it and the shader
     * matrix maps the bitmap onto it.
     */
    private final RectF drawableRect = new RectF();

    /**
     * The padded box itself; the ring's radius is derived from it so the stroke, centred on its
     * path, stays inside.
     */
    private final RectF borderRect = new RectF();

    private final Matrix shaderMatrix = new Matrix();

    private final Paint bitmapPaint = new Paint();

    private final Paint borderPaint = new Paint();

    private int borderColor;

    private int borderWidth = defaultBorderWidth;

    private Bitmap bitmap;

    private BitmapShader bitmapShader;

    private int bitmapWidth;

    private int bitmapHeight;

    private float drawableRadius;

    private float borderRadius;

    private ColorFilter colorFilter;

    /**
     * Stays false until setup runs; updateShader called earlier, as from ImageView's constructor
     * through the overridden setters, only raises setupPending so setup can do the work once.
     */
    private boolean isReady;

    private boolean setupPending;

    /**
     * Padding is read once in the three-argument constructor, so later padding changes are not
     * seen, and with the one-argument constructor these stay zero.
     */
    private int cachedPaddingTop, cachedPaddingLeft, cachedPaddingRight, cachedPaddingBottom;
    /**
     * Non-null only when the border color attribute was given; onTouchEvent picks the ring color
     * from it by pressed state.
     */
    private ColorStateList borderColorStateList;

    public CircleImageView(final Context context) {
        super(context);
        setup();
    }

    public CircleImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by index into the styleable: 0 is the border width, 1 the border
        // color list, with white used when no list is given.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);

        borderWidth = a.getDimensionPixelSize(0,
                defaultBorderWidth);
        borderColorStateList = a.getColorStateList(1);
        if (borderColorStateList != null)
            borderColor = borderColorStateList
            .getColorForState(getDrawableState(), Color.WHITE);
        else
            borderColor = Color.WHITE;
        // Recycling returns the TypedArray for reuse, so it must not be read after this.
        a.recycle();

        // Read after super so padding from the XML attributes is already applied.
        cachedPaddingTop = getPaddingTop();
        cachedPaddingLeft = getPaddingLeft();
        cachedPaddingRight = getPaddingRight();
        cachedPaddingBottom = getPaddingBottom();

        setup();
    }

    /**
     * Returns null for a null drawable or when allocation runs out of memory, and updateShader
     * then does nothing; a BitmapDrawable's own bitmap is returned rather than a new one.
     */
    private Bitmap getBitmapFromDrawable(final Drawable drawable) {
        if (drawable == null)
            return null;

        if (drawable instanceof BitmapDrawable)
            return ((BitmapDrawable) drawable).getBitmap();

        try {
            Bitmap bitmap;
            int defaultDimension = 2;
            // A ColorDrawable has no intrinsic size, so a 2x2 bitmap is drawn instead; the clamped
            // shader stretches its single color across the circle.
            if (drawable instanceof ColorDrawable)
                bitmap = Bitmap.createBitmap(defaultDimension, defaultDimension,
                        defaultBitmapConfig);
            else
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(), defaultBitmapConfig);
            final Canvas canvas = new Canvas(bitmap);
            // Bounds are inset by the cached padding, so with padding the drawable covers only the
            // middle of the bitmap.
            drawable.setBounds(cachedPaddingLeft, cachedPaddingTop, canvas.getWidth()
                    - cachedPaddingRight, canvas.getHeight() - cachedPaddingBottom);
            drawable.draw(canvas);
            return bitmap;
        } catch (final OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Forces CENTER_CROP through super, since this class's setScaleType does not forward, then
     * runs any shader build a setter asked for before this point.
     */
    private void setup() {
        super.setScaleType(defaultScaleType);
        isReady = true;
        if (setupPending) {
            updateShader();
            setupPending = false;
        }
    }

    private void updateShader() {
        if (!isReady) {
            setupPending = true;
            return;
        }

        if (bitmap == null)
            return;

        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(bitmapShader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        // Example: a 100x100 view with no padding and a 2px border gives borderRadius (100 - 2) /
        // 2 = 49, so the 2px stroke spans radius 48 to 50 and ends at the edge.
        borderRect.set(cachedPaddingLeft, cachedPaddingTop, getWidth() - cachedPaddingRight, getHeight() - cachedPaddingBottom);
        borderRadius = Math.min((borderRect.height() - borderWidth) / 2.0f,
                (borderRect.width() - borderWidth) / 2.0f);
        // Same example: drawableRect runs from 2 to 98 on each axis, 96 wide, so drawableRadius is
        // 48 and the picture meets the inner edge of the ring.
        drawableRect.set(borderWidth + cachedPaddingLeft, borderWidth + cachedPaddingTop, getWidth() - cachedPaddingRight - borderWidth, getHeight() - cachedPaddingBottom - borderWidth);
        drawableRadius = Math.min(drawableRect.height() / 2.0f, drawableRect.width() / 2.0f);
        Log.e("mDrawableRadius",""+drawableRadius);
        updateShaderMatrix();
        invalidate();
    }

    // Scales the bitmap to cover the drawable rect and centers it inside the padding and border.
    private void updateShaderMatrix() {
        final float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        // Compares aspect ratios by cross-multiplying: true when the bitmap is relatively wider
        // than the rect, so height sets the scale and the overflow is split on x. Example: a
        // 200x100 bitmap in a 96x96 rect gives scale 0.96, a 192x96 image and dx -48, so its
        // middle 96 columns show.
        if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
            scale = drawableRect.height() / (float) bitmapHeight;
            dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = drawableRect.width() / (float) bitmapWidth;
            dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // The shift is applied after scaling, in view pixels; adding padding and border makes the
        // image start at drawableRect's corner.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + cachedPaddingLeft + borderWidth, (int) (dy + 0.5f) + cachedPaddingTop + borderWidth);
        bitmapShader.setLocalMatrix(shaderMatrix);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public ScaleType getScaleType() {
        return defaultScaleType;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // With no drawable nothing at all is drawn, not even the ring.
        if (getDrawable() == null)
            return;
        // Both circles share the centre of the padded box, found with integer division; the fill
        // comes first so the ring is painted over its edge.
        canvas.drawCircle(cachedPaddingLeft + (getWidth() - cachedPaddingRight - cachedPaddingLeft) / 2, cachedPaddingTop + (getHeight() - cachedPaddingTop - cachedPaddingBottom) / 2, drawableRadius, bitmapPaint);
        // A zero border width skips the ring entirely.
        if (borderWidth != 0) {
            borderPaint.setColor(borderColor);
            canvas.drawCircle(cachedPaddingLeft + (getWidth() - cachedPaddingRight - cachedPaddingLeft) / 2, cachedPaddingTop + (getHeight() - cachedPaddingTop - cachedPaddingBottom) / 2, borderRadius, borderPaint);
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // The ring color follows the press state only for a clickable view with a color list;
        // either way the event goes on to ImageView, so clicks still fire.
        if (borderColorStateList != null && isClickable()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    borderColor = borderColorStateList.getColorForState(getDrawableState(), Color.WHITE);
                    invalidate();
                    break;
                // On release or cancel the list's default color is used directly instead of the
                // state lookup.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    borderColor = borderColorStateList.getDefaultColor();
                    invalidate();
                    break;
                default:
                    borderColor = borderColorStateList.getColorForState(getDrawableState(), Color.WHITE);
                    invalidate();
                    break;
            }
            return super.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // Only true is rejected; false is accepted but not passed to ImageView.
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    public void setBorderColor(final int borderColor) {
        // The same color returns early without a redraw.
        if (borderColor == this.borderColor)
            return;

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public void setBorderWidth(final int borderWidth) {
        if (borderWidth == this.borderWidth)
            return;

        // The rects and radii depend on the width, so the shader is rebuilt; with no bitmap yet,
        // only the stored value changes.
        this.borderWidth = borderWidth;
        updateShader();
    }

    @Override
    public void setColorFilter(final ColorFilter cf) {
        // Compared by reference; the filter goes only on the picture paint, so the ring keeps its
        // color, and it is not passed to ImageView.
        if (cf == colorFilter)
            return;

        colorFilter = cf;
        bitmapPaint.setColorFilter(colorFilter);
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = getBitmapFromDrawable(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        // super loads the resource first, and the bitmap is then taken from the drawable it
        // produced.
        super.setImageResource(resId);
        bitmap = getBitmapFromDrawable(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = getBitmapFromDrawable(getDrawable());
        updateShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Only CENTER_CROP passes, and even then nothing is forwarded, since setup already set it.
        if (scaleType != defaultScaleType) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }
}
