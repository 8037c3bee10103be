/*
 * Extends the label-and-value row with a horizontal strip below them, holding a count badge and a
 * progress bar that both start hidden. Callers set the count with setBadgeCount and toggle the bar
 * with showProgressBar and hideProgressBar. The badge and the bar are independent, so the caller
 * decides when the bar hides and when the badge appears.
 */
package com.alsavia.ui.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.alsavia.ui.common.component.AppProgressBar;
import com.alsavia.ui.common.component.AppRoundBadgeView;

/**
* A profile row with a count badge, and a progress bar shown while the count loads.
*/
public class LabelBadgeInfoLayout extends LabelValueInfoLayout {

    private final AppRoundBadgeView mBadgeView;
    private final AppProgressBar mProgressBar;
    /**
     * The last count set; 0 until setBadgeCount runs.
     */
    private int mBadgeCount;

    public LabelBadgeInfoLayout(Context context) {
        this(context, null);
    }

    public LabelBadgeInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelBadgeInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The strip is added after the superclass has added its label and value, so in this
        // vertical layout it sits under them.
        final LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        mBadgeView = new AppRoundBadgeView(context);
        mBadgeView.setVisibility(View.GONE);
        mProgressBar = new AppProgressBar(context);
        mProgressBar.setVisibility(View.GONE);
        row.addView(mBadgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        row.addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public int getBadgeCount() {
        return mBadgeCount;
    }

    /**
     * The badge is shown only for a count above zero.
     */
    public void setBadgeCount(int badgeCount) {
        mBadgeCount = badgeCount;
        // The count is passed to the badge even when the next line hides it, so 0 or a negative
        // number still reaches setCount.
        mBadgeView.setCount(badgeCount);
        mBadgeView.setVisibility(badgeCount > 0 ? View.VISIBLE : View.GONE);
    }

    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }
}
