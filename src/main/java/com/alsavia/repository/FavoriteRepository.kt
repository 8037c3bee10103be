/*
 * Answers favorite-status queries for a listing and marks favorites as read for a contact.
 * getFavoritesStatus reads the status from the local database when FavoritesUtil reports local
 * favorites. Otherwise it sends a GetFavorites request through the shared NetworkRequestHelper
 * queue. Only the latest status request is kept in getFavoriteRequest, and each new remote lookup
 * cancels the previous one. Results and failures come back through the caller's lambdas, so
 * callers must not expect a result before the method returns.
 */
package com.alsavia.repository

import android.content.Context
import com.quanelor.data.FetchDataError
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.quanelor.remotedatasource.getrequests.listings.GetFavorites
import com.alsavia.database.DatabaseHelper
import com.alsavia.network.UpdateFavorites
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.utils.FavoritesUtil
import org.koin.java.KoinJavaComponent

class FavoriteRepository(private val context: Context) {

    /**
     * Latest remote status request, replaced on each remote lookup so the one before it can be
     * cancelled first.
     */
    private var getFavoriteRequest: GetFavorites? = null

    fun getFavoritesStatus(listingId: String,
                           contactId: String?,
                           success: (FavoriteStatusType) -> Unit,
                           error: (FetchDataError) -> Unit) {
        // The local path calls success synchronously and never calls error.
        if (FavoritesUtil.isLocalFavorites()) {
            success(DatabaseHelper.getInstance().getFavoriteStatusForListing(listingId))
        } else {
            performGetFavoriteStatus(listingId, contactId, success, error)
        }
    }

    private fun performGetFavoriteStatus(listingId: String,
                                           contactId: String?,
                                           success: (FavoriteStatusType) -> Unit,
                                           error: (FetchDataError) -> Unit){

        // Without a contactId the map stays empty, and the request is built without the CONTACT_ID
        // entry.
        val extensionMap: MutableMap<String, Any> = HashMap()
        if (contactId != null) {
            extensionMap[GetFavorites.RequestKey.CONTACT_ID.key] = contactId
        }

        // Cancelling before reassigning lets a response for an older request that reports
        // isCanceled be skipped in onResponse below.
        getFavoriteRequest?.cancel()
        getFavoriteRequest = GetFavorites(context, extensionMap, object : GetFavorites.Response() {
            override fun onResponse(pRequest: GetRequest,
                                    pAllFavorites: Map<FavoriteStatusType, ArrayList<String>>,
                                    pUnreadFavorites: Map<FavoriteStatusType, ArrayList<String>>,
                                    pFavoriteCountsType: MutableMap<FavoriteStatusType, Int>,
                                    pResultsNumber: Int) {
                if (!pRequest.isCanceled) {
                    // The response groups listing ids by status type, and the status for this
                    // listingId is looked up in that map.
                    val favoriteType = GetFavorites.getFavoriteStatus(pAllFavorites, listingId)
                    success(favoriteType)
                }
            }


            override fun onResponseWithError(request: GetRequest, code: Int, title: String?, message: String?): Boolean {
                // The server's code, title and message are wrapped into a FetchDataError for the
                // caller.
                error(FetchDataError(code, title, message))
                return true
            }
        })

        NetworkRequestHelper.getInstance().addToRequestQueue(getFavoriteRequest)
    }


    /**
     * Builds a nested map keyed by contact, then by status, and queues it as a FLAG_AS_READ
     * update. For example, contactId "c1", status S and listingIds ["a","b"] give {"c1": {S:
     * ["a","b"]}}.
     */
    fun markFavoriteAsRead(listingIds: List<String>,
                           contactId: String,
                           pFavoriteStatusType: FavoriteStatusType,
                           success: () -> Unit,
                           error: (FetchDataError) -> Unit) {

        val searchListingIdMap = hashMapOf<FavoriteStatusType, List<String>>()
        searchListingIdMap[pFavoriteStatusType] = listingIds

        // ****** Prepare data for request ******* //
        val globalMap = hashMapOf<String, Map<FavoriteStatusType, List<String>>>()
        globalMap[contactId] = searchListingIdMap

        // ****** Create the request ******* //
        val extensionMap = UpdateFavorites.prepareExtensionMap(UpdateFavorites.OperationKey.FLAG_AS_READ, globalMap, true)


        // If prepareExtensionMap returns null, nothing is queued and neither success nor error is
        // invoked.
        if (extensionMap != null) {
            // Use the public client contact when the application is free and the public login infos are complete
            val currentApplicationConfigInteractor = KoinJavaComponent.inject<GetCurrentApplicationConfigInteractor>(GetCurrentApplicationConfigInteractor::class.java)
            // The interactor is resolved through Koin and executed on every call, so the current
            // config decides whether ELEMENT_CONTACT_ID is set to the public client contact.
            if (currentApplicationConfigInteractor.value.execute().isFree && SettingsHelper.hasCompletePublicLoginInfos()) {
                extensionMap[UpdateFavorites.RequestKey.ELEMENT_CONTACT_ID.key] = SettingsHelper.getPublicClientContactId()
            }

            NetworkRequestHelper.getInstance().addToRequestQueue(
                UpdateFavorites(context, extensionMap, object : UpdateFavorites.Response() {
                    // pInvalidListingIds is ignored, and any successful response counts as
                    // success.
                    override fun onResponse(pRequest: GetRequest, pInvalidListingIds: MutableList<String>){
                        success()
                    }

                    override fun onResponseWithError(request: GetRequest, code: Int, title: String?, message: String?): Boolean {
                        error(FetchDataError(code, title, message))
                        return true
                    }

                })
            )
        }

    }

}
