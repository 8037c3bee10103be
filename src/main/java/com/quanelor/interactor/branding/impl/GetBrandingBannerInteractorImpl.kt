/*
 * Supplies the branding banner from the locally stored branding config. It falls back to a
 * default-constructed BrandingBanner when the config or its banner is null, so the result is never
 * null.
 */
package com.quanelor.interactor.branding.impl

import com.quanelor.data.branding.BrandingBanner
import com.quanelor.datasource.local.branding.BrandingConfigLocalDataSource
import com.quanelor.interactor.branding.GetBrandingBannerInteractor

class GetBrandingBannerInteractorImpl(
    private val brandingConfigLocalDataSource: BrandingConfigLocalDataSource
) : GetBrandingBannerInteractor {
    override fun execute(): BrandingBanner {
        return brandingConfigLocalDataSource.get()?.banner ?: BrandingBanner()
    }
}
