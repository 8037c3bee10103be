/*
 * Declares the same favorite operations as the contact-scoped interface but with no contact id
 * parameter, so each call acts on a batch of listing ids alone and getFavorites returns a
 * Favorites response.
 */
package com.quanelor.datasource.remote.favorite

import com.quanelor.data.common.Response
import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.listing.favorite.Favorites
import com.quanelor.data.searchresult.sortfilter.SortFilterDirection

interface MyFavoriteRemoteDataSource {
	/**
	 * As with the contact variant, notifications are sent unless false is passed.
	 */
	suspend fun add(
		listingIds: List<String>,
		type: FavoriteStatusType,
		sendNotification: Boolean = true,
	) : Response<Unit>

	suspend fun move(
		listingIds: List<String>,
		newType: FavoriteStatusType,
	) : Response<Unit>

	suspend fun delete(
		listingIds: List<String>,
		type: FavoriteStatusType,
	): Response<Unit>

	suspend fun markAsRead(
		listingIds: List<String>,
		type: FavoriteStatusType,
	): Response<Unit>

	suspend fun getFavorites(
		sortFilter: FavoriteSortFilter = FavoriteSortFilter(
			direction = SortFilterDirection.DESCENDING
		),
	): Response<Favorites>
}
