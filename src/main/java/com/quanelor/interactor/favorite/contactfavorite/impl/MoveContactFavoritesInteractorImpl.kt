/*
 * Moves a contact's listings from one favorite status type to another, switching to an add when
 * the source type is SUGGESTED.
 */
package com.quanelor.interactor.favorite.contactfavorite.impl

import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.interactor.favorite.contactfavorite.MoveContactFavoritesInteractor
import com.quanelor.repository.favorite.ContactFavoriteRepository

class MoveContactFavoritesInteractorImpl(
    private val contactFavoriteRepository: ContactFavoriteRepository
) : MoveContactFavoritesInteractor {

    /**
     * Both branches are repository calls, so the inferred return type is whatever move and add
     * have in common.
     */
    override suspend fun execute(
        contactId: String,
        listingIds: List<String>,
        type: FavoriteStatusType,
        newType: FavoriteStatusType
    ) = if (type != FavoriteStatusType.SUGGESTED) {
        // For any source type other than SUGGESTED, both the old and new types are passed so the
        // repository can move the entries.
        contactFavoriteRepository.move(contactId, listingIds, type, newType)
    } else {
        // Suggested listings are not stored as favorites yet, so they are added instead of moved
        contactFavoriteRepository.add(contactId, listingIds, newType)
    }
}
