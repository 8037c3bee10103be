/*
 * Contract with a no-argument execute that clears the current branding config.
 */
package com.quanelor.interactor.branding.current

interface ClearCurrentBrandingConfigInteractor {
    fun execute()
}
