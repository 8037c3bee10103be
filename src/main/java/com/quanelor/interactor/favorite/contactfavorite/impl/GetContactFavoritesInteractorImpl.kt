/*
 * Loads a contact's favorites, ordered and filtered by the given sort filter, by passing both to
 * the contact favorite repository.
 */
package com.quanelor.interactor.favorite.contactfavorite.impl

import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.interactor.favorite.contactfavorite.GetContactFavoritesInteractor
import com.quanelor.repository.favorite.ContactFavoriteRepository

class GetContactFavoritesInteractorImpl(
    private val contactFavoriteRepository: ContactFavoriteRepository
) : GetContactFavoritesInteractor {

    /**
     * Nothing is cached here; each call goes to the repository, and the return type follows its
     * getFavorites.
     */
    override suspend fun execute(
        contactId: String,
        sortFilter: FavoriteSortFilter
    ) = contactFavoriteRepository.getFavorites(contactId, sortFilter)
}
