/*
 * Contract answering with a yes or no whether the application counts as active.
 */
package com.quanelor.interactor.application.config

interface IsApplicationActiveInteractor {
    fun execute(): Boolean
}
