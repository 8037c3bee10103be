/*
 * Contract that takes a BrandingConfig to update the current branding config.
 */
package com.quanelor.interactor.branding.current

import com.quanelor.data.branding.BrandingConfig

interface UpdateCurrentBrandingConfigInteractor {
    fun execute(brandingConfig: BrandingConfig)
}
