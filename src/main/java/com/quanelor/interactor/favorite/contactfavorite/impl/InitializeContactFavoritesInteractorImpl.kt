/*
 * Starts a contact's favorites with a given sort filter by delegating to the repository's
 * initialize call, returning its result unchanged.
 */
package com.quanelor.interactor.favorite.contactfavorite.impl

import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.interactor.favorite.contactfavorite.InitializeContactFavoritesInteractor
import com.quanelor.repository.favorite.ContactFavoriteRepository

class InitializeContactFavoritesInteractorImpl(
    private val contactFavoriteRepository: ContactFavoriteRepository
) : InitializeContactFavoritesInteractor {

    /**
     * The sort filter is forwarded as given, so any ordering rules live in the repository.
     */
    override suspend fun execute(
        contactId: String,
        sortFilter: FavoriteSortFilter
    ) = contactFavoriteRepository.initialize(contactId, sortFilter)
}
