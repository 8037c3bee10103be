/*
 * Contract for loading a contact's favorites with an explicit sort filter and returning them as a
 * flow; unlike the getter, it has no default filter.
 */
package com.quanelor.interactor.favorite.contactfavorite

import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.listing.favorite.Favorites
import kotlinx.coroutines.flow.Flow

interface InitializeContactFavoritesInteractor {
    suspend fun execute(contactId: String, sortFilter: FavoriteSortFilter): Flow<Favorites>
}
