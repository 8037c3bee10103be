/*
 * Declares a synchronous write that takes a non-null String and returns nothing.
 */
package com.quanelor.interactor.branding.code

interface SetBrandingCodeActivationInteractor {
    fun execute(code: String)
}
