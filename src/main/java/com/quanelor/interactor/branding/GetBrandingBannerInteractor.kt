/*
 * Declares a synchronous, argument-free lookup returning a BrandingBanner directly, with no
 * Response wrapper.
 */
package com.quanelor.interactor.branding

import com.quanelor.data.branding.BrandingBanner

interface GetBrandingBannerInteractor {

    fun execute(): BrandingBanner
}
