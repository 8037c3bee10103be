/*
 * Contract with a single no-argument execute that sets the OS language.
 */
package com.quanelor.interactor.device

interface SetOSLanguageInteractor {
    fun execute()
}
