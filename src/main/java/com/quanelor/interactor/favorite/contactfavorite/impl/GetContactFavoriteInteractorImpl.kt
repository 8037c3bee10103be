package com.quanelor.interactor.favorite.contactfavorite.impl

import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.interactor.favorite.contactfavorite.GetContactFavoriteInteractor
import com.quanelor.repository.favorite.ContactFavoriteRepository

class GetContactFavoriteInteractorImpl(
    private val contactFavoriteRepository: ContactFavoriteRepository
) : GetContactFavoriteInteractor {

    /**
     * A null type reaches the repository unchanged; this class applies no default or filtering of
     * its own.
     */
    override suspend fun execute(
        contactId: String,
        listingId: String,
        type: FavoriteStatusType?
    ) = contactFavoriteRepository.getFavorite(contactId, listingId, type)
}
