/*
 * Once a ratio is set, measures the layout with both sides forced to exact sizes, deriving one
 * side from the size the parent offers for the other. Until setRatio gives two positive numbers,
 * RelativeLayout measures unchanged. setRatio requests a layout, so a changed ratio takes effect
 * on the next pass.
 */
package com.alsavia.ui.common.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that keeps a width to height ratio: with a fixed width the height follows from
 * the width, otherwise the width follows from the height.
 */
public class RatioRelativeLayout extends RelativeLayout {

    /**
     * Zero, here or in mRatioHeight, means no ratio, and measuring is left to the superclass.
     */
    private double mRatioWidth = 0;
    private double mRatioHeight = 0;
    private boolean mIsWidthFixed = true;

    public RatioRelativeLayout(Context context) {
        super(context);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * ratioWidth:ratioHeight, e.g. 16 and 9. isWidthFixed tells which side follows the other.
     */
    public void setRatio(double ratioWidth, double ratioHeight, boolean isWidthFixed) {
        mRatioWidth = ratioWidth;
        mRatioHeight = ratioHeight;
        mIsWidthFixed = isWidthFixed;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRatioWidth <= 0 || mRatioHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        if (mIsWidthFixed) {
            // The size is taken from the spec whatever its mode.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // With 16:9 and an offered width of 320 px, the height is round(320 * 9 / 16) = 180.
            int height = (int) Math.round(width * mRatioHeight / mRatioWidth);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // With 16:9 and an offered height of 180 px, the width is round(180 * 16 / 9) = 320.
            int width = (int) Math.round(height * mRatioWidth / mRatioHeight);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
