/*
 * A custom image view that first draws its normal image, then paints an oval over the whole view.
 * The oval is filled with the fill paint's fixed color when the state is FULL, and outlined with
 * the border paint when the border width is above zero. Each setter stores its value and calls
 * invalidate, so the next onDraw uses it.
 */
package com.alsavia.ui.common.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A status dot: a full disc or an empty ring, drawn in the view's color with a border.
 */
public class HalfCircleImageView extends AppCompatImageView {

    public enum CircleState {
        EMPTY,
        FULL
    }

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private CircleState circleState = CircleState.EMPTY;
    /**
     * Stays 0 until setBorderWidth is called, so by default no border is drawn.
     */
    private float borderWidth = 0f;

    public HalfCircleImageView(Context context) {
        super(context);
        init();
    }

    public HalfCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HalfCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFF4CAF50);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFFFFFFFF);
    }

    public void setCircleState(CircleState state) {
        circleState = state;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting the oval by half the stroke keeps the
        // whole border inside the view. For example, a 4px border on a 40px view draws the oval
        // from 2 to 38.
        float half = borderWidth / 2f;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        if (circleState == CircleState.FULL) {
            canvas.drawOval(bounds, fillPaint);
        }
        if (borderWidth > 0f) {
            canvas.drawOval(bounds, borderPaint);
        }
    }
}
