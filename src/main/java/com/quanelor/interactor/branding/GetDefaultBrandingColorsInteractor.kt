/*
 * Declares a synchronous call returning BrandingColors directly, with no arguments or failure
 * wrapper.
 */
package com.quanelor.interactor.branding

import com.quanelor.data.branding.BrandingColors

interface GetDefaultBrandingColorsInteractor {

    fun execute(): BrandingColors
}
