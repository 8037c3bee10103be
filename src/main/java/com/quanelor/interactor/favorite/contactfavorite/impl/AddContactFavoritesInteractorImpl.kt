/*
 * Adds listings to one of a contact's favorite status lists by handing the contact id, listing ids
 * and status type to the contact favorite repository.
 */
package com.quanelor.interactor.favorite.contactfavorite.impl

import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.interactor.favorite.contactfavorite.AddContactFavoritesInteractor
import com.quanelor.repository.favorite.ContactFavoriteRepository

class AddContactFavoritesInteractorImpl(
    private val contactFavoriteRepository: ContactFavoriteRepository
) : AddContactFavoritesInteractor {

    /**
     * The return type is inferred from the repository's add call, so callers get exactly what that
     * call returns.
     */
    override suspend fun execute(
        contactId: String,
        listingIds: List<String>,
        type: FavoriteStatusType
    ) = contactFavoriteRepository.add(contactId, listingIds, type)
}
