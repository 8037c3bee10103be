/*
 * Contract that supplies the default BrandingColors through getDefaultColors, taking no arguments.
 */
package com.quanelor.interactor.branding.defaultconfig

import com.quanelor.data.branding.BrandingColors

interface DefaultBrandingColorsGenericResourceFetcher {
    fun getDefaultColors(): BrandingColors
}
