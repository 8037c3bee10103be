/*
 * Contract answering with a yes or no whether the application is debugged.
 */
package com.quanelor.interactor.application.config

interface IsApplicationDebuggedInteractor {
    fun execute(): Boolean
}
