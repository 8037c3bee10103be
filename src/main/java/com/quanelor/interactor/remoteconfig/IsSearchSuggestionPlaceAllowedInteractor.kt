/*
 * Contract that answers whether the search suggestion place is allowed, as a Boolean.
 */
package com.quanelor.interactor.remoteconfig

interface IsSearchSuggestionPlaceAllowedInteractor {
    fun execute(): Boolean
}
