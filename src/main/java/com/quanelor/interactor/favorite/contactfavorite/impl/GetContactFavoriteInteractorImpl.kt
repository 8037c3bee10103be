/*
 * Fetches a single listing's favorite entry for a contact under one status type by delegating to
 * the contact favorite repository.
 */
package com.quanelor.interactor.favorite.contactfavorite.impl

import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.interactor.favorite.contactfavorite.GetContactFavoriteInteractor
import com.quanelor.repository.favorite.ContactFavoriteRepository

class GetContactFavoriteInteractorImpl(
    private val contactFavoriteRepository: ContactFavoriteRepository
) : GetContactFavoriteInteractor {

    /**
     * The expression body passes the arguments through unchanged, so the result type follows the
     * repository's getFavorite.
     */
    override suspend fun execute(
        contactId: String,
        listingId: String,
        type: FavoriteStatusType
    ) = contactFavoriteRepository.getFavorite(contactId, listingId, type)
}
