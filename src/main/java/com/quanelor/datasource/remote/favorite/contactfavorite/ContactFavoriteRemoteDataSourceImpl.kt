/*
 * Implements the contact favorites remote data source by forwarding each call, with its arguments
 * unchanged, to one of five injected API clients, one per operation. Reading returns
 * Response<Favorites>. Adding, deleting, moving and marking as read each return Response<Unit>
 * from the matching client. The class keeps no state of its own beyond those clients, so calls
 * need no particular order.
 */
package com.quanelor.datasource.remote.favorite.contactfavorite

import com.quanelor.data.common.Response
import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.listing.favorite.Favorites
import com.quanelor.datasource.remote.favorite.ContactFavoriteRemoteDataSource

class ContactFavoriteRemoteDataSourceImpl(
    private val getContactFavoritesApiClient: GetContactFavoritesApiClient,
    private val addContactFavoritesApiClient: AddContactFavoritesApiClient,
    private val deleteContactFavoritesApiClient: DeleteContactFavoritesApiClient,
    private val moveContactFavoritesApiClient: MoveContactFavoritesApiClient,
    private val markContactFavoritesAsReadApiClient: MarkContactFavoritesAsReadApiClient
) : ContactFavoriteRemoteDataSource {

    override suspend fun getFavorites(
        contactId: String,
        sortFilter: FavoriteSortFilter
    ): Response<Favorites> = getContactFavoritesApiClient.getFavorites(contactId, sortFilter)

    /**
     * sendNotification is passed through as given, whereas a move always suppresses notification
     * in its own client.
     */
    override suspend fun add(
        contactId: String,
        listingIds: List<String>,
        type: FavoriteStatusType,
        sendNotification: Boolean
    ): Response<Unit> = addContactFavoritesApiClient.add(
        contactId,
        listingIds,
        type,
        sendNotification
    )

    override suspend fun delete(
        contactId: String,
        listingIds: List<String>,
        type: FavoriteStatusType
    ): Response<Unit> = deleteContactFavoritesApiClient.delete(
        contactId,
        listingIds,
        type
    )

    /**
     * Only the new type is forwarded; the listings' current type is never sent to the move client.
     */
    override suspend fun move(
        contactId: String,
        listingIds: List<String>,
        newType: FavoriteStatusType
    ): Response<Unit> = moveContactFavoritesApiClient.move(
        contactId,
        listingIds,
        newType
    )

    override suspend fun markAsRead(
        contactId: String,
        listingIds: List<String>,
        type: FavoriteStatusType
    ): Response<Unit> = markContactFavoritesAsReadApiClient.markAsRead(
        contactId,
        listingIds,
        type
    )
}
