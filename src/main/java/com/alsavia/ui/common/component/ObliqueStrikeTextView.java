/*
 * Draws the normal text and then a diagonal line across the content area, inside the padding, in
 * the current text colour. Each constructor sets up the paint once with a stroke one dp wide. The
 * colour is read again on every draw, so a change of text colour shows on the line too.
 */
package com.alsavia.ui.common.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text is struck through by a line from its bottom-left to its top-right corner
 * (a previous price).
 */
public class ObliqueStrikeTextView extends AppCompatTextView {

    private final Paint mStrikePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ObliqueStrikeTextView(Context context) {
        super(context);
        init();
    }

    public ObliqueStrikeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ObliqueStrikeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The stroke width equals the density, which is one dp: 3 px on a screen of density 3.0.
        mStrikePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mStrikePaint.setColor(getCurrentTextColor());
        // Runs after super.onDraw so the line lies over the text. With 4 px padding on a 100 by 40
        // view, it goes from (4, 36) to (96, 4).
        canvas.drawLine(getPaddingLeft(), getHeight() - getPaddingBottom(),
                getWidth() - getPaddingRight(), getPaddingTop(), mStrikePaint);
    }
}
