/*
 * Spinner that tints its indeterminate drawable with the branding accent color. Each constructor
 * calls setDefaultSettings, which reads that color from a provider injected through Koin.
 */
package com.alsavia.ui.common.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.alsavia.ui.common.color.BrandingColorProvider;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class AppProgressBar extends ProgressBar {
    /**
     * Lazy, so the provider is resolved at the first getValue call in setDefaultSettings.
     */
    private Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.<BrandingColorProvider>inject(BrandingColorProvider.class);
    public AppProgressBar(Context context) {
        super(context);

        setDefaultSettings(context.getResources());
    }

    public AppProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        setDefaultSettings(context.getResources());
    }

    public AppProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setDefaultSettings(context.getResources());
    }

    public void setDefaultSettings(Resources resources) {
        // Skipped in the layout editor preview, so the provider is not resolved there.
        if (!isInEditMode()) {
            Drawable indeterminateDrawable = getIndeterminateDrawable();
            // SRC_ATOP keeps the drawable's shape and alpha and replaces its color with the
            // accent.
            indeterminateDrawable.setColorFilter(colorProvider.getValue().getAccentColor(), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
