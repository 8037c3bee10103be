/*
 * Declares the contract for clearing the stored reference values version.
 */
package com.quanelor.interactor.refvalues.version

interface ClearRefValueVersionInteractor {
    fun execute()
}
