/*
 * Reads the stored code by delegating directly to BrandingCodeActivationLocalDataSource.get(),
 * with no caching, validation or mapping, so its result passes through unchanged.
 */
package com.quanelor.interactor.branding.code.impl

import com.quanelor.datasource.local.branding.BrandingCodeActivationLocalDataSource
import com.quanelor.interactor.branding.code.GetBrandingCodeActivationInteractor

class GetBrandingCodeActivationInteractorImpl(
    private val brandingCodeActivationLocalDataSource: BrandingCodeActivationLocalDataSource
) : GetBrandingCodeActivationInteractor {
    override fun execute() = brandingCodeActivationLocalDataSource.get()
}
