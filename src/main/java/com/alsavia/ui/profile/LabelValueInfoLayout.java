/*
 * Vertical row with a label TextView above a value TextView, and the base class of
 * LabelBadgeInfoLayout, which adds views below them. The label and value come from the infoLabel
 * and infoValue XML attributes or from the setters. The protected fields let subclasses reach the
 * two views directly.
 */
package com.alsavia.ui.profile;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavia.R;

/**
* A profile row: a label above a value. The value line is hidden while it is empty.
*/
public class LabelValueInfoLayout extends LinearLayout {

    protected TextView mLabelTextView;
    protected TextView mValueTextView;

    public LabelValueInfoLayout(Context context) {
        this(context, null);
    }

    public LabelValueInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelValueInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // The padding is 12 dp in pixels on the sides and half that on the top and bottom. At
        // density 2 this is 24 px on the sides and 12 px on the top and bottom.
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding / 2, padding, padding / 2);

        mLabelTextView = new TextView(context);
        mValueTextView = new TextView(context);
        // The value starts hidden so an unset value takes no space; within this class, only
        // setValue shows it.
        mValueTextView.setVisibility(View.GONE);
        addView(mLabelTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mValueTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelValueInfoLayout);
            setLabel(a.getString(R.styleable.LabelValueInfoLayout_infoLabel));
            // Going through setValue means a missing infoValue attribute, which reads as null,
            // keeps the value line hidden.
            setValue(a.getString(R.styleable.LabelValueInfoLayout_infoValue));
            a.recycle();
        }
    }

    public String getLabel() {
        // A TextView's text reads back as empty when no label has been set, so this returns ""
        // rather than null.
        return mLabelTextView.getText().toString();
    }

    public void setLabel(String label) {
        mLabelTextView.setText(label);
    }

    public String getValue() {
        return mValueTextView.getText().toString();
    }

    public void setValue(String value) {
        mValueTextView.setText(value);
        // TextUtils.isEmpty treats null and "" the same way, while whitespace-only text still
        // counts as a value and shows the line.
        mValueTextView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    public void setValueTextViewLargerTextSize() {
        // getTextSize returns pixels, so the new size is set in PX to scale by exactly 1.25. Calls
        // compound: 16 px becomes 20, then 25.
        mValueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mValueTextView.getTextSize() * 1.25f);
    }
}
