/*
 * Contract exposing a single execute call with no arguments or result.
 */
package com.quanelor.interactor.application.version

interface ClearTermsAndConditionsVersionInteractor {

    fun execute()
}
