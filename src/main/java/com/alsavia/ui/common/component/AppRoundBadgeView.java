/*
 * A text view styled as a round count badge. Each constructor runs the same setup, which centers
 * white text, applies the NORMAL size, paints an oval background in the accent color from the
 * lazily injected color provider, and sets the count to 0. The badge therefore starts hidden until
 * setCount gets a positive value. setBadgeSize can be called again later to resize it.
 */
package com.alsavia.ui.common.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.alsavia.ui.common.color.BrandingColorProvider;

import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;

/**
 * A round badge that shows a count in the accent color. A count of 0 or less hides it.
 */
public class AppRoundBadgeView extends AppCompatTextView {

    /**
     * Each size holds one text size in sp, and setBadgeSize derives the padding and minimum width
     * from it.
     */
    public enum BadgeSize {
        SMALL(10),
        NORMAL(12);

        private final int textSizeSp;

        BadgeSize(int textSizeSp) {
            this.textSizeSp = textSizeSp;
        }
    }

    /**
     * Resolved through Koin only when getValue is first called, which setup skips in edit mode, so
     * layout previews never need the provider.
     */
    private Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.<BrandingColorProvider>inject(BrandingColorProvider.class);

    public AppRoundBadgeView(Context context) {
        super(context);
        setDefaultSettings();
    }

    public AppRoundBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDefaultSettings();
    }

    public AppRoundBadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDefaultSettings();
    }

    private void setDefaultSettings() {
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        setBadgeSize(BadgeSize.NORMAL);
        // In the layout editor the provider is not read, and the view gets no oval background.
        if (!isInEditMode()) {
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            // The accent color is read once here, so the background keeps the color it had when
            // the view was built.
            background.setColor(colorProvider.getValue().getAccentColor());
            setBackground(background);
        }
        setCount(0);
    }

    public void setBadgeSize(BadgeSize badgeSize) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, badgeSize.textSizeSp);
        // Padding is a third of the text size in dp, and minimum width is 1.6 times it in sp, cast
        // to whole pixels. For example, NORMAL (12) gives 4dp of side padding and a 19.2sp minimum
        // width, while SMALL (10) gives about 3.33dp and 16sp.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, badgeSize.textSizeSp / 3f,
                getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        setMinWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, badgeSize.textSizeSp * 1.6f,
                getResources().getDisplayMetrics()));
    }

    public void setCount(int count) {
        setText(String.valueOf(count));
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
