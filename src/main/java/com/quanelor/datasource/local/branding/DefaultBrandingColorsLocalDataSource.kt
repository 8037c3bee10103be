/*
 * Contract for the stored default BrandingColors, with get falling back to a new BrandingColors
 * when no default is passed.
 */
package com.quanelor.datasource.local.branding

import com.quanelor.data.branding.BrandingColors

interface DefaultBrandingColorsLocalDataSource {
    fun get(default: BrandingColors = BrandingColors()): BrandingColors

    fun update(brandingColors: BrandingColors)

    fun clear()
}
