/*
 * Draws a filled isosceles triangle across the whole view. Its base lies on one vertical edge and
 * its tip touches the middle of the opposite edge. The fill colour and the direction are plain
 * fields read in onDraw. Each setter calls invalidate, so the next frame picks up the change.
 */
package com.alsavia.ui.notes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A triangle pointing left or right, filled with the color given to setBackgroundColor; the rest
 * of the view stays transparent.
 */
public class ArrowShapeView extends View {

    public enum ArrowDirection {
        LEFT,
        RIGHT
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private ArrowDirection mArrowDirection = ArrowDirection.RIGHT;

    public ArrowShapeView(Context context) {
        this(context, null);
    }

    public ArrowShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        // Transparent until setBackgroundColor is called, so a new view draws nothing visible.
        mPaint.setColor(Color.TRANSPARENT);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Does not call super, so the colour never reaches the view's background drawable.
        mPaint.setColor(color);
        invalidate();
    }

    public void setArrowDirection(ArrowDirection arrowDirection) {
        mArrowDirection = arrowDirection;
        invalidate();
    }

    public ArrowDirection getArrowDirection() {
        return mArrowDirection;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The path is rebuilt from the current size on every draw, so a resize or direction change
        // needs no extra bookkeeping. Example: a 20 by 30 view pointing right gets the corners
        // (0,0), (20,15) and (0,30).
        mPath.reset();
        if (mArrowDirection == ArrowDirection.RIGHT) {
            mPath.moveTo(0, 0);
            mPath.lineTo(width, height / 2f);
            mPath.lineTo(0, height);
        } else {
            mPath.moveTo(width, 0);
            mPath.lineTo(0, height / 2f);
            mPath.lineTo(width, height);
        }
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
