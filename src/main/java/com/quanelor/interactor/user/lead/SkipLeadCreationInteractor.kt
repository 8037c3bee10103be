/*
 * Declares a parameterless, non-suspending operation that runs only for its side effects.
 */
package com.quanelor.interactor.user.lead

interface SkipLeadCreationInteractor {
    fun execute(): Unit
}
