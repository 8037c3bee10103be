/*
 * Removes a contact's listings from one favorite status type by forwarding the contact id, listing
 * ids and type to the repository's delete.
 */
package com.quanelor.interactor.favorite.contactfavorite.impl

import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.interactor.favorite.contactfavorite.RemoveContactFavoritesInteractor
import com.quanelor.repository.favorite.ContactFavoriteRepository

class RemoveContactFavoritesInteractorImpl(
    private val contactFavoriteRepository: ContactFavoriteRepository
) : RemoveContactFavoritesInteractor {

    /**
     * No check is made on the listing ids; the repository decides what an empty or unknown id
     * means.
     */
    override suspend fun execute(
        contactId: String,
        listingIds: List<String>,
        type: FavoriteStatusType
    ) = contactFavoriteRepository.delete(contactId, listingIds, type)
}
