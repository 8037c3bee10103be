/*
 * Declares a parameterless synchronous check that answers with a Boolean.
 */
package com.quanelor.interactor.user.lead

interface IsLeadCreationAvailableInteractor {
    fun execute(): Boolean
}
