/*
 * Marks a set of a contact's listings as read within one favorite status type by forwarding the
 * request to the contact favorite repository.
 */
package com.quanelor.interactor.favorite.contactfavorite.impl

import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.interactor.favorite.contactfavorite.MarkContactFavoritesAsReadInteractor
import com.quanelor.repository.favorite.ContactFavoriteRepository

class MarkContactFavoritesAsReadInteractorImpl(
    private val contactFavoriteRepository: ContactFavoriteRepository
) : MarkContactFavoritesAsReadInteractor {

    /**
     * The listing ids and type go through unchanged; an empty list is handed to the repository as
     * is.
     */
    override suspend fun execute(
        contactId: String,
        listingIds: List<String>,
        type: FavoriteStatusType
    ) = contactFavoriteRepository.markAsRead(contactId, listingIds, type)
}
