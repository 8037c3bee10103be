/*
 * Base class for a person with an id and first and last names. Its two display forms are built
 * lazily and cached: the full name comes from UIUtil, and the styled name is a SpannableString.
 * The setters do not clear either cache, so names should be set before the first getFullName or
 * getStyledFullName call. The styled name is transient and not serialized, so it is rebuilt after
 * deserialization, while the cached plain full name is kept.
 */
package com.alsavia.data;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.alsavia.ui.utils.UIUtil;

import java.io.Serializable;

public abstract class Profile implements Serializable {
    private static final long serialVersionUID = 201811021L;
    private String mId;
    private String mFirstName;
    private String mLastName;
    private String mFullName;
    /**
     * Transient because SpannableString is not serializable; it is null after deserialization,
     * which makes getStyledFullName rebuild it.
     */
    private transient SpannableString mStyledFullName;

    public Profile(String id, String firstName, String lastName) {
        mId = id;
        mFirstName = firstName;
        mLastName = lastName;
    }

    public Profile() {
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        this.mFirstName = firstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        this.mLastName = lastName;
    }

    public String getFullName() {
        if (mFullName == null)
            mFullName = UIUtil.getFullName(mFirstName, mLastName);
        return mFullName;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a blank first name falls through to
     * the last name.
     */
    public String getFirstOrLastName() {
        if (!TextUtils.isEmpty(mFirstName))
            return mFirstName;
        else if (!TextUtils.isEmpty(mLastName))
            return mLastName;
        else
            return null;
    }

    /**
     * Builds the full name with the last name in bold, optionally preceded by a red bullet.
     * The result is cached after the first call.
     *
     * @return the styled full name
     */
    public SpannableString getStyledFullName(boolean isForProspectsVueProGUI) {
        if (mStyledFullName == null) {
            // Only the first call's flag takes effect, because later calls return the cached span
            // whatever flag they pass.
            mStyledFullName = new SpannableString((isForProspectsVueProGUI ? "\u25CF" + " " : "") + getFullName());

            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            int startingIndex = 0;
            int endingIndex = 0;

            /*
             * The bullet.
             */
            if (isForProspectsVueProGUI) {
                // The bullet is the single character at index 0, so the red span covers exactly
                // [0, 1).
                mStyledFullName.setSpan(new ForegroundColorSpan(Color.RED), startingIndex, startingIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            /*
             * Last Name is in Bold
             */
            if (!TextUtils.isEmpty(getLastName())) {
                endingIndex = mStyledFullName.length();
                // The bold range assumes the full name ends with the last name. If UIUtil gives
                // "Ann Lee" and the flag is true, the text is "● Ann Lee" with length 9, so the
                // bold runs from 6 to 9.
                startingIndex = endingIndex - getLastName().length();
            }

            // With an empty last name both indices stay 0, so no bold span is applied.
            if (endingIndex > startingIndex) {
                mStyledFullName.setSpan(boldSpan, startingIndex, endingIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return mStyledFullName;
    }

    /**
     * Emptiness depends only on the id; a profile with names but no id still counts as empty.
     */
    public boolean isEmpty() {
        return mId == null || mId.isEmpty();
    }
}
