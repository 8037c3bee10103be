/*
 * Contract that answers whether a search criteria address is allowed, as a Boolean.
 */
package com.quanelor.interactor.remoteconfig

interface IsSearchCriteriaAddressAllowedInteractor {
    fun execute(): Boolean
}
