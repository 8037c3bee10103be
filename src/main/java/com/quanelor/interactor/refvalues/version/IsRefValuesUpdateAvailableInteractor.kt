/*
 * Declares the contract for checking whether newer reference values exist.
 */
package com.quanelor.interactor.refvalues.version

interface IsRefValuesUpdateAvailableInteractor {
    fun execute(): Boolean
}
