package com.alsavia.ui.branding

import android.content.Context

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.quanelor.data.common.Color
import com.quanelor.data.branding.BrandingColors
import com.quanelor.interactor.branding.defaultconfig.DefaultBrandingColorsGenericResourceFetcher
import com.alsavia.R

class DefaultBrandingColorsGenericResourceFetcherImpl(
    private val context: Context,
) : DefaultBrandingColorsGenericResourceFetcher {
    /**
     * Each colour is stored as six hex digits with no alpha, e.g. an opaque 0xFF1A2B3C resource
     * becomes "1a2b3c". primary_color maps to primary,
     * secondary_color to accent, primary_color_variant to variant.
     */
    override fun getDefaultColors(): BrandingColors =
        BrandingColors(
            primary = getHexColor(R.color.primary_color),
            accent = getHexColor(R.color.secondary_color),
            variant = getHexColor(R.color.primary_color_variant),
        )

    // Drops the alpha byte of the ARGB hex string.
    private fun getHexColor(
        @ColorRes colorResId: Int,
    ): Color = Color(Integer.toHexString(ContextCompat.getColor(context, colorResId)).substring(2))
}
