/*
 * Declares the contract for recording a new reference values version.
 */
package com.quanelor.interactor.refvalues.version

interface UpdateRefValuesVersionInteractor {
    fun execute(version: Long)
}
