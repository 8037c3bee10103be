/*
 * A swipe-to-refresh container that colors its progress spinner when it is built. Both
 * constructors call the shared setup, which reads the accent color from a lazily injected
 * provider.
 */
package com.alsavia.ui.common.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsavia.ui.common.color.BrandingColorProvider;

import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;

/**
 * A SwipeRefreshLayout whose spinner takes the accent color.
 */
public class AppSwipeRefreshLayout extends SwipeRefreshLayout {

    private Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.<BrandingColorProvider>inject(BrandingColorProvider.class);

    public AppSwipeRefreshLayout(Context context) {
        super(context);
        setDefaultSettings();
    }

    public AppSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDefaultSettings();
    }

    private void setDefaultSettings() {
        // Skipped in the layout editor, where the provider is never resolved and the default
        // spinner colors stay.
        if (!isInEditMode()) {
            setColorSchemeColors(colorProvider.getValue().getAccentColor());
        }
    }
}
