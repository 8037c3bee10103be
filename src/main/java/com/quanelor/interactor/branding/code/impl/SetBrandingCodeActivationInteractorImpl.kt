/*
 * Stores a code by forwarding it straight to BrandingCodeActivationLocalDataSource.update(); the
 * interactor runs no checks on the code, empty or repeated, before passing it on.
 */
package com.quanelor.interactor.branding.code.impl

import com.quanelor.datasource.local.branding.BrandingCodeActivationLocalDataSource
import com.quanelor.interactor.branding.code.SetBrandingCodeActivationInteractor

class SetBrandingCodeActivationInteractorImpl(
    private val brandingCodeActivationLocalDataSource: BrandingCodeActivationLocalDataSource
) : SetBrandingCodeActivationInteractor {
    override fun execute(code: String) = brandingCodeActivationLocalDataSource.update(code)
}
