/*
 * Caches a contact's favorite listings in a local SQLDelight database and exposes them as flows.
 * Each read turns a query into a flow that re-emits when the table changes. It maps the rows to a
 * list, drops repeated lists with distinctUntilChanged and converts each row through
 * ContactFavoriteCacheLocalEntityMapper. Writes run inside database.transaction and loop over
 * favorites or listing ids. Before querying, they convert each FavoriteStatusType to its stored
 * value with FavoriteStatusMapper. Read flows therefore reflect the writes made here.
 */
package com.quanelor.datasource.local.favorite

import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.listing.favorite.Favorites
import com.quanelor.data.searchresult.sortfilter.SortFilterDirection
import com.quanelor.datasource.common.mapper.FavoriteStatusMapper
import com.quanelor.datasource.local.db.AppDatabase
import com.quanelor.datasource.local.db.ContactFavoriteCache
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ContactFavoriteCacheLocalDataSourceImpl(
  private val database: AppDatabase
) : ContactFavoriteCacheLocalDataSource {

  override suspend fun getFavorite(
    contactId: String,
    listingId: String,
    type: FavoriteStatusType
  ): Flow<Favorite> =
    database.contactFavoriteCacheModelQueries
      .select(contactId, listingId, FavoriteStatusMapper().toValue(type))
      .asFlow()
      .mapToList()
      .distinctUntilChanged()
      .map {
        // Only the first matching row is used; when none match, the flow emits a default
        // Favorite() instead of null, so the flow type stays non-nullable.
        it.firstOrNull()?.let { cache -> ContactFavoriteCacheLocalEntityMapper().toFavorite(cache) } ?: Favorite()
      }

  /**
   * Row order comes from getSortedFavorites, which reads only the direction of sortFilter.
   */
  override suspend fun getFavorites(contactId: String, sortFilter: FavoriteSortFilter): Flow<Favorites> =
    getSortedFavorites(contactId, sortFilter)
      .asFlow()
      .mapToList()
      .distinctUntilChanged()
      .map { contactFavoriteCaches -> mapContactFavoriteCaches(contactFavoriteCaches) }

  /**
   * Filters by the given listing ids and one status type, then unwraps the Favorites wrapper back
   * into a plain list.
   */
  override suspend fun getFavorites(
    contactId: String,
    listingIds: List<String>,
    type: FavoriteStatusType
  ): Flow<List<Favorite>> =
    database.contactFavoriteCacheModelQueries
      .selectFromListingIdsAndStatusType(
        contactId, listingIds, FavoriteStatusMapper().toValue(type)
      )
      .asFlow()
      .mapToList()
      .distinctUntilChanged()
      .map { contactFavoriteCaches -> mapContactFavoriteCaches(contactFavoriteCaches).getFavorites() }

  /**
   * Any direction other than ASCENDING falls through to the descending query, so descending is the
   * default branch.
   */
  private fun getSortedFavorites(
    contactId: String,
    sortFilter: FavoriteSortFilter
  ): Query<ContactFavoriteCache> =
    if (sortFilter.direction == SortFilterDirection.ASCENDING) {
      database.contactFavoriteCacheModelQueries.selectAllAscending(contactId)
    } else {
      database.contactFavoriteCacheModelQueries.selectAllDescending(contactId)
    }

  /**
   * A new mapper instance is created for every row before the results are wrapped in Favorites.
   */
  private fun mapContactFavoriteCaches(contactFavoriteCaches: List<ContactFavoriteCache>) =
    Favorites(contactFavoriteCaches.map { ContactFavoriteCacheLocalEntityMapper().toFavorite(it) })

  /**
   * Replaces this contact's cache. The clear and the inserts share one transaction, so a failure
   * part way rolls back to the old rows and readers do not see the emptied state.
   */
  override fun initialize(
    contactId: String,
    favorites: List<Favorite>
  ) {
    database.transaction {
      database.contactFavoriteCacheModelQueries.clearContactCache(contactId)
      favorites.forEach {
        database.contactFavoriteCacheModelQueries.add(
          ContactFavoriteCacheLocalEntityMapper().toLocalEntity(contactId, it)
        )
      }
    }
  }

  /**
   * Inserts without clearing first, so duplicate handling depends on the conflict rule of the add
   * query.
   */
  override fun add(
    contactId: String,
    favorites: List<Favorite>
  ) {
    database.transaction {
      favorites.forEach {
        database.contactFavoriteCacheModelQueries.add(
          ContactFavoriteCacheLocalEntityMapper().toLocalEntity(contactId, it)
        )
      }
    }
  }

  /**
   * Status values are converted once before the loop; each listing id then runs its own move, so
   * two ids mean two updates from type to newType in one transaction.
   */
  override fun move(
    contactId: String,
    listingIds: List<String>,
    type: FavoriteStatusType,
    newType: FavoriteStatusType
  ) {
    database.transaction {
      val existingStatusTypeId = FavoriteStatusMapper().toValue(type)
      val newStatusTypeId = FavoriteStatusMapper().toValue(newType)
      listingIds.forEach { listingId ->
        database.contactFavoriteCacheModelQueries.move(
          newStatusTypeId, contactId, listingId, existingStatusTypeId
        )
      }
    }
  }

  /**
   * A row is deleted only when listing id, status type and contact all match, so the same listing
   * under another status stays.
   */
  override fun delete(
    contactId: String,
    listingIds: List<String>,
    type: FavoriteStatusType
  ) {
    database.transaction {
      val statusTypeId = FavoriteStatusMapper().toValue(type)

      listingIds.forEach { listingId ->
        database.contactFavoriteCacheModelQueries.deleteFromStatusType(
          listingId, statusTypeId, contactId
        )
      }
    }
  }

  /**
   * Read state is changed per listing id within one status type; markAsUnread below follows the
   * same pattern.
   */
  override fun markAsRead(
    contactId: String,
    listingIds: List<String>,
    type: FavoriteStatusType
  ) {
    database.transaction {
      val statusTypeId = FavoriteStatusMapper().toValue(type)

      listingIds.forEach { listingId ->
        database.contactFavoriteCacheModelQueries.markAsRead(listingId, statusTypeId, contactId)
      }
    }
  }

  override fun markAsUnread(
    contactId: String,
    listingIds: List<String>,
    type: FavoriteStatusType
  ) {
    database.transaction {
      val statusTypeId = FavoriteStatusMapper().toValue(type)

      listingIds.forEach { listingId ->
        database.contactFavoriteCacheModelQueries.markAsUnread(listingId, statusTypeId, contactId)
      }
    }
  }

  /**
   * Takes no contact id and runs outside a transaction, unlike the clearContactCache call used in
   * initialize.
   */
  override fun clearCache() {
    database.contactFavoriteCacheModelQueries.clearCache()
  }
}
