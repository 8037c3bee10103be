/*
 * Returns the default branding colors exactly as the local data source provides them. No fallback
 * or change is applied here, so any default value comes from that source.
 */
package com.quanelor.interactor.branding.impl

import com.quanelor.data.branding.BrandingColors
import com.quanelor.datasource.local.branding.DefaultBrandingColorsLocalDataSource
import com.quanelor.interactor.branding.GetDefaultBrandingColorsInteractor

class GetDefaultBrandingColorsInteractorImpl(private val defaultBrandingColorsLocalDataSource: DefaultBrandingColorsLocalDataSource) :
    GetDefaultBrandingColorsInteractor {
    override fun execute(): BrandingColors {
        return defaultBrandingColorsLocalDataSource.get()
    }
}
