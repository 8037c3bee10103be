/*
 * Declares suspending remote operations on another contact's favorite listings: adding, moving
 * between status types, deleting, marking as read, and fetching. Every change takes a contact id
 * plus a batch of listing ids and returns a Response wrapping Unit.
 */
package com.quanelor.datasource.remote.favorite

import com.quanelor.data.common.Response
import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.listing.favorite.Favorites
import com.quanelor.data.searchresult.sortfilter.SortFilterDirection

interface ContactFavoriteRemoteDataSource {

	/**
	 * sendNotification defaults to true, so a caller must pass false to add quietly.
	 */
	suspend fun add(
		contactId: String,
		listingIds: List<String>,
		type: FavoriteStatusType,
		sendNotification: Boolean = true,
	): Response<Unit>

	suspend fun move(
		contactId: String,
		listingIds: List<String>,
		newType: FavoriteStatusType,
	): Response<Unit>

	suspend fun delete(
		contactId: String,
		listingIds: List<String>,
		type: FavoriteStatusType,
	): Response<Unit>

	suspend fun markAsRead(
		contactId: String,
		listingIds: List<String>,
		type: FavoriteStatusType,
	): Response<Unit>

	/**
	 * Unless a filter is passed, favorites come back in descending order.
	 */
	suspend fun getFavorites(
		contactId: String,
		sortFilter: FavoriteSortFilter = FavoriteSortFilter(
			direction = SortFilterDirection.DESCENDING,
		),
	): Response<Favorites>
}
