/*
 * App bar header that stacks, centred in one vertical LinearLayout, a ProfileImageView, the full
 * name and a details block that starts hidden. The one-argument bindLayout sets the name and the
 * initials. The three-argument form calls it first, then starts a picture load when a url is
 * given, and fills or hides the details block.
 */
package com.alsavia.ui.profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.quanelor.data.common.Url;
import com.alsavia.ui.common.extensionfunctions.UrlExtensionFunctionKt;
import com.alsavia.ui.utils.UIUtil;

import java.util.List;

/**
* Header of a profile screen: the picture (or initials) and the full name.
*/
public class ProfileHeaderAppBarLayout extends AppBarLayout {

    private final ProfileImageView mProfileImageView;
    private final TextView mFullNameTextView;
    private final TextView mDetailsTextView;

    public ProfileHeaderAppBarLayout(Context context) {
        this(context, null);
    }

    public ProfileHeaderAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 72 dp converted to pixels and used for both width and height, so the picture area is
        // square.
        final int pictureSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, getResources().getDisplayMetrics());
        final LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        mProfileImageView = new ProfileImageView(context);
        mFullNameTextView = new TextView(context);
        mFullNameTextView.setGravity(Gravity.CENTER);
        mDetailsTextView = new TextView(context);
        mDetailsTextView.setGravity(Gravity.CENTER);
        mDetailsTextView.setVisibility(GONE);
        content.addView(mProfileImageView, new LinearLayout.LayoutParams(pictureSize, pictureSize));
        content.addView(mFullNameTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(mDetailsTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(content, new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, AppBarLayout.LayoutParams.WRAP_CONTENT));
    }

    public void bindLayout(final String fullName) {
        mFullNameTextView.setText(fullName);
        // The initials are derived from the same fullName by UIUtil.getUserInitials, so they
        // change with every name bind.
        mProfileImageView.setInitials(UIUtil.getUserInitials(fullName));
    }

    /**
     * Shows the picture of the url (the initials stay when it is blank) and the lines of details
     * under the name.
     */
    public void bindLayout(final String fullName, final Url pictureUrl, final List<String> detailLines) {
        bindLayout(fullName);
        // The Url's own isNotBlank decides whether to load, and getAbsoluteOf turns it into the
        // string that ProfileImageView requests.
        if (pictureUrl != null && pictureUrl.isNotBlank()) {
            mProfileImageView.setImageUrl(UrlExtensionFunctionKt.getAbsoluteOf(pictureUrl));
        }
        // Lines are joined with newlines, so ["Agent", "Office"] shows as two lines; a null list
        // gives empty text.
        mDetailsTextView.setText(detailLines == null ? "" : TextUtils.join("\n", detailLines));
        // A null or empty list hides the block, but a list holding only empty strings still shows
        // it.
        mDetailsTextView.setVisibility(detailLines == null || detailLines.isEmpty() ? GONE : VISIBLE);
    }
}
