/*
 * Declares a synchronous, argument-free call that returns a non-null String.
 */
package com.quanelor.interactor.branding

interface GetCreateLeadInstructionsInteractor {
    fun execute(): String
}
