/*
 * Clears the current branding configuration by calling clean on the local data source. The
 * interactor adds no logic or state of its own.
 */
package com.quanelor.interactor.branding.current.impl

import com.quanelor.datasource.local.branding.CurrentBrandingConfigLocalDataSource
import com.quanelor.interactor.branding.current.ClearCurrentBrandingConfigInteractor

class ClearCurrentBrandingConfigInteractorImpl(
    private val currentBrandingConfigLocalDataSource: CurrentBrandingConfigLocalDataSource
) : ClearCurrentBrandingConfigInteractor {

    override fun execute() {
        currentBrandingConfigLocalDataSource.clean()
    }
}
