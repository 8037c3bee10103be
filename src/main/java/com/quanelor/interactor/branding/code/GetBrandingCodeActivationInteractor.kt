/*
 * Declares a synchronous read returning a nullable String, so callers must handle null.
 */
package com.quanelor.interactor.branding.code

interface GetBrandingCodeActivationInteractor {
    fun execute(): String?
}
