/*
 * Keeps the user's favorites in a local SQLDelight database and serves them to the rest of the
 * app. Read methods turn a query into a Flow that emits again whenever the table changes, and each
 * row is converted through MyFavoriteLocalEntityMapper. Status types pass through
 * FavoriteStatusMapper before they reach SQL. Each write method except clear runs inside one
 * database transaction, so a batch of listing ids is rolled back together if a statement fails.
 */
package com.quanelor.datasource.local.favorite

import com.quanelor.data.listing.ListingIdChange
import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.listing.favorite.Favorites
import com.quanelor.data.searchresult.sortfilter.SortFilterDirection
import com.quanelor.datasource.common.mapper.FavoriteStatusMapper
import com.quanelor.datasource.local.db.AppDatabase
import com.quanelor.datasource.local.db.MyFavorite
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MyFavoriteLocalDataSourceImpl(private val database: AppDatabase) : MyFavoriteLocalDataSource {

    /**
     * The rows are read as a list so that a missing row can be told apart from a stored one. If
     * several rows match, only the first is mapped.
     */
    override suspend fun getFavorite(listingId: String, type: FavoriteStatusType): Flow<Favorite?> =
        database.myFavoriteModelQueries.select(listingId, FavoriteStatusMapper().toValue(type)).asFlow().mapToList()
            .map {
                // Nothing stored: emit a favorite with default values for this listing
                if (it.isEmpty()) Favorite(listingId)
                else MyFavoriteLocalEntityMapper().toFavorite(it.first())
            }

    override suspend fun getFavorites(listingId: String): Flow<List<Favorite>> =
        database.myFavoriteModelQueries.selectAllForListingId(listingId).asFlow().mapToList()
            .map {
                // An empty result still emits an empty list, so observers get a value after every
                // table change.
                if (it.isEmpty()) emptyList()
                else it.map { value -> MyFavoriteLocalEntityMapper().toFavorite(value) }
            }

    override suspend fun getFavorites(listingIds: List<String>, type: FavoriteStatusType): Flow<List<Favorite>> =
        database.myFavoriteModelQueries.selectFromListingIdsAndStatusType(listingIds, FavoriteStatusMapper().toValue(type)).asFlow().mapToList()
            .map {
                it.map { value -> MyFavoriteLocalEntityMapper().toFavorite(value) }
            }

    override suspend fun getFavorites(sortFilter: FavoriteSortFilter): Flow<Favorites> =
        getSortedFavorites(sortFilter).asFlow().mapToList()
            .map { mapMyFavorites(it) }

    /**
     * Only the direction of the filter is used. ASCENDING picks the ascending query, and any other
     * direction falls back to descending.
     */
    private fun getSortedFavorites(sortFilter: FavoriteSortFilter): Query<MyFavorite> =
        if (sortFilter.direction == SortFilterDirection.ASCENDING)
            database.myFavoriteModelQueries.selectAllAscending()
        else database.myFavoriteModelQueries.selectAllDescending()

    private fun mapMyFavorites(myFavorites: List<MyFavorite>) =
        Favorites(myFavorites.map { MyFavoriteLocalEntityMapper().toFavorite(it) })


    /**
     * Replaces the whole table with the given favorites. The delete and the inserts share one
     * transaction, so a failure partway rolls back to the old rows.
     */
    override fun initialize(favorites: List<Favorite>) =
        database.transaction {
            database.myFavoriteModelQueries.delete()
            favorites.forEach { favorite ->
                database.myFavoriteModelQueries.add(MyFavoriteLocalEntityMapper().toLocalEntity(favorite))
            }
        }

    override fun add(favorites: List<Favorite>) = database.transaction {
        favorites.forEach { favorite ->
            database.myFavoriteModelQueries.add(MyFavoriteLocalEntityMapper().toLocalEntity(favorite))
        }
    }

    /**
     * For each listing id, rows with the old status are switched to newType. Both status values
     * are mapped once before the loop, so moving three ids runs three move statements in one
     * transaction.
     */
    override fun move(listingIds: List<String>, type: FavoriteStatusType, newType: FavoriteStatusType) =
        database.transaction {
            val statusType = FavoriteStatusMapper().toValue(type)
            val newStatusValue = FavoriteStatusMapper().toValue(newType)
            listingIds.forEach { listingId -> database.myFavoriteModelQueries.move(newStatusValue, listingId, statusType) }
        }

    override fun delete(listingIds: List<String>, type: FavoriteStatusType) = database.transaction {
        val statusType = FavoriteStatusMapper().toValue(type)
        listingIds.forEach { listingId -> database.myFavoriteModelQueries.deleteFromStatusType(listingId, statusType) }
    }

    override fun markAsRead(listingIds: List<String>, type: FavoriteStatusType) =
        database.transaction {
            val favoriteStatusValue = FavoriteStatusMapper().toValue(type)
            listingIds.forEach { listingId ->
                database.myFavoriteModelQueries.markAsRead(listingId, favoriteStatusValue)
            }
        }

    override fun markAsUnread(listingIds: List<String>, type: FavoriteStatusType) =
        database.transaction {
            val favoriteStatusValue = FavoriteStatusMapper().toValue(type)
            listingIds.forEach { listingId ->
                database.myFavoriteModelQueries.markAsUnread(listingId, favoriteStatusValue)
            }
        }

    /**
     * Changes are applied in list order. If one change's new id equals a later change's old id,
     * the later change also renames the rows the earlier one moved.
     */
    override fun updateListingIds(listingIdChanges: List<ListingIdChange>) = database.transaction {
        listingIdChanges.forEach { listingIdChange ->
            database.myFavoriteModelQueries.updateListingId(listingIdChange.newListingId, listingIdChange.listingId)
        }
    }

    /**
     * Deletes every row outside a transaction, and unlike initialize it inserts nothing
     * afterwards.
     */
    override fun clear() {
        database.myFavoriteModelQueries.delete()
    }
}
