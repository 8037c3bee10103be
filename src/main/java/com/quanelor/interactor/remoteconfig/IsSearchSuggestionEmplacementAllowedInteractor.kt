/*
 * Contract that answers whether the search suggestion emplacement is allowed, as a Boolean.
 */
package com.quanelor.interactor.remoteconfig

interface IsSearchSuggestionEmplacementAllowedInteractor {
    fun execute(): Boolean
}
