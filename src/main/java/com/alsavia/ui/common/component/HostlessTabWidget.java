package com.alsavia.ui.common.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alsavia.R;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.utils.UIUtil;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * Hostless tab widget.
 * <p>
 * A tab is defined using an icon and a text under it.
 * The layout MUST have a "TextView" whose id attribute is android:id="@android:id/title" and
 * a "ImageView" whose id attribute is android:id="@android:id/icon"
 */
public class HostlessTabWidget extends TabWidget {
    private Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.<BrandingColorProvider>inject(BrandingColorProvider.class);
    /**
     * The layout id of the tab.
     */
    private int mLayoutId;
    private OnTabChangedListener mOnTabChangedListener;

    public HostlessTabWidget(Context context, AttributeSet attrs) {
        // Removes the strip under the tabs and the separators between them, so only the tab views
        // themselves are drawn.
        super(context, attrs);
        this.setStripEnabled(false);
        this.setDividerDrawable(null);
    }

    /**
     * Set the layout id of the tab.
     * The layout MUST have a "TextView" whose id attribute is android:id="@android:id/title" and
     * a "ImageView" whose id attribute is android:id="@android:id/icon"
     *
     * @param layoutId Layout id.
     */
    public void setLayout(int layoutId) {
        mLayoutId = layoutId;
    }

    /**
     * Add a tab.
     *
     * @param drawableId The drawable id.
     * @param text       The text.
     */
    public void addTab(int drawableId, String text) {
        final View tabWidget = LayoutInflater.from(getContext()).inflate(mLayoutId, this, false);
        // Read before addView, so it equals the index the new tab gets. For example, with 2 tabs
        // present the new one is position 2.
        final int tabCount = getTabCount();

        addView(tabWidget);
        refreshTab(tabCount, tabWidget, drawableId, text, true);
    }

    /**
     * Update a certain tab
     *
     * @param position   The tab position.
     * @param drawableId The drawable id.
     * @param text       The text.
     * @param isVisible  true if enabled, false if not
     */
    public void updateTab(final int position, int drawableId, String text, boolean isVisible) {
        // Positions outside the current tab count give null and are ignored.
        final View tabWidget = getChildTabViewAt(position);

        if (tabWidget != null) {
            refreshTab(position, tabWidget, drawableId, text, isVisible);
        }
    }

    public void updateTabBadge(final int position, int counter) {
        final View tabWidget = getChildTabViewAt(position);

        if (tabWidget != null) {
            // The badge view is optional in the tab layout. Without it, the count is dropped.
            AppRoundBadgeView badgeTv = tabWidget.findViewById(R.id.badgeCountTextView);
            if (badgeTv != null) {
                badgeTv.setCount(counter);
            }
        }
    }

    private void refreshTab(final int position, final View tabWidget, final int drawableId, final String text, boolean isVisible) {
        if (tabWidget == null) {
            throw new RuntimeException("You must call 'setLayout(int layoutResId)' to initialize the tab.");
        }

        final TextView textTv;
        final ImageView iconIv;

        // Three layout shapes are accepted: a bare TextView with the icon drawn above the text, a
        // bare ImageView, or a container holding android.R.id.title and android.R.id.icon.
        if (tabWidget instanceof TextView) { // The title is in the layout
            textTv = (TextView) tabWidget;
            iconIv = null;
            // In the single-view layouts, ids of zero or less and empty text leave the current
            // icon or title untouched. The container layout always overwrites both.
            if (drawableId > 0) {
                textTv.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0); // At the top of the text
            }
            if (!TextUtils.isEmpty(text)) {
                textTv.setText(text);
            }
        } else if (tabWidget instanceof ImageView) {
            textTv = null;
            iconIv = (ImageView) tabWidget;
            if (drawableId > 0) {
                iconIv.setImageResource(drawableId);
            }
        } else { // Use assets for the title and icon elements
            textTv = tabWidget.findViewById(android.R.id.title);
            if (textTv == null) {
                throw new RuntimeException("Your layout must have a TextView whose id attribute is 'android.R.id.title'");
            }

            textTv.setText(text);

            iconIv = tabWidget.findViewById(android.R.id.icon);

            if (iconIv == null) {
                throw new RuntimeException("Your layout must have a ImageView whose id attribute is 'android.R.id.icon'");
            }

            iconIv.setImageResource(drawableId);
        }

        // Color the text and images when enabled or not
        final Resources resources = getResources();

        // isVisible drives both color and enabled state: accent color when true, deactivated
        // colors when false.
        if (textTv != null) {
            if (isVisible) {
                textTv.setTextColor(colorProvider.getValue().getAccentColor());
            } else {
                textTv.setTextColor(resources.getColor(R.color.common_tabs_label_deactivated));
            }
        }

        // Only reached for ImageView or container layouts. In the TextView layout the top drawable
        // keeps its own colors.
        if (iconIv != null && (drawableId > 0 || iconIv.getDrawable() != null)) {
            if (isVisible) {
                // The drawable is loaded again from drawableId here, so it replaces the one set
                // above. Without a drawable id, the current icon is kept and only recolored.
                Drawable drawable = drawableId > 0 ? UIUtil.getDrawable(resources, drawableId, true) : iconIv.getDrawable();
                drawable.setColorFilter(colorProvider.getValue().getAccentColor(), PorterDuff.Mode.SRC_ATOP);

                iconIv.setImageDrawable(drawable);
            } else {
                Drawable drawable = drawableId > 0 ? UIUtil.getDrawable(resources, drawableId, true) : iconIv.getDrawable();
                drawable.setColorFilter(resources.getColor(R.color.common_icon_deactivated_color), PorterDuff.Mode.SRC_ATOP);

                iconIv.setImageDrawable(drawable);
            }
        }

        tabWidget.setEnabled(isVisible);
        // A fresh listener captures the position on each refresh. Clicks only report the index,
        // and switching content is left to the OnTabChangedListener.
        tabWidget.setOnClickListener(new TabClickListener(position));
        tabWidget.setOnFocusChangeListener(this);
    }

    public void setOnTabChangedListener(OnTabChangedListener onTabChangedListener) {
        mOnTabChangedListener = onTabChangedListener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Nothing to do yet
    }

    /**
     * When the hostless tabs are changed.
     */
    public interface OnTabChangedListener {
        void onTabChanged(final int position);
    }

    private class TabClickListener implements View.OnClickListener {
        private final int mIndex;

        public TabClickListener(int index) {
            mIndex = index;
        }

        @Override
        public void onClick(View view) {
            // Clicks before a listener is set are ignored.
            if (mOnTabChangedListener != null) {
                mOnTabChangedListener.onTabChanged(mIndex);
            }
        }
    }
}
