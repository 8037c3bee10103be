/*
 * Declares the contract for marking reference values as needing an update.
 */
package com.quanelor.interactor.refvalues.version

interface SetRefValuesUpdateRequiredInteractor {
    fun execute()
}
