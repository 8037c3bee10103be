/*
 * Replaces the current branding configuration by passing the given config unchanged to update on
 * the local data source. This class does no merging or validation, so any such rules belong to
 * that data source.
 */
package com.quanelor.interactor.branding.current.impl

import com.quanelor.data.branding.BrandingConfig
import com.quanelor.datasource.local.branding.CurrentBrandingConfigLocalDataSource
import com.quanelor.interactor.branding.current.UpdateCurrentBrandingConfigInteractor

class UpdateCurrentBrandingConfigInteractorImpl(
    private val currentBrandingConfigLocalDataSource: CurrentBrandingConfigLocalDataSource
) : UpdateCurrentBrandingConfigInteractor {

    override fun execute(brandingConfig: BrandingConfig) {
        currentBrandingConfigLocalDataSource.update(brandingConfig)
    }
}
