/*
 * Holds the favorite and unread-favorite listing ids in LiveData so search results can mark
 * listings. loadFavorites picks the local database or a network request through FavoritesUtil, and
 * both paths post a FavoriteStatuses value. The query helpers read whatever value is current, so
 * before the first post they return false. The remote path finishes later, when the request queue
 * delivers the response.
 */
package com.alsavia.ui.search.results.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.listing.FavoriteStatuses
import com.quanelor.data.listing.ListingSummary
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.quanelor.remotedatasource.getrequests.listings.GetFavorites
import com.alsavia.database.DatabaseHelper
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.utils.FavoritesUtil
import org.koin.java.KoinJavaComponent

class SearchResultFavoritesViewModel(activity: Activity) : ViewModel() {
    /**
     * Only the application context is kept, so the ViewModel holds no reference to the activity
     * that created it.
     */
    private val context: Context = activity.applicationContext
    private val _favorites = MutableLiveData<FavoriteStatuses>()
    val favorites: LiveData<FavoriteStatuses> get() = _favorites

    /**
     * False until something is posted, and always false after a local load, because that path
     * posts an empty unread list.
     */
    fun isUnreadListing(listingId: String): Boolean = favorites.value?.unreadFavorites?.contains(listingId) ?: false

    fun loadFavorites() {
        if (FavoritesUtil.isLocalFavorites()) {
            loadLocalFavorites()
        } else {
            loadRemoteFavorites()
        }
    }

    private fun loadLocalFavorites() {
        val favorite = DatabaseHelper.getInstance().getFavorites(FavoriteStatusType.FAVORITE)
        val unreadFavorites = emptyList<String>()
        val statuses = FavoriteStatuses(favorites = favorite, unreadFavorites = unreadFavorites)
        _favorites.postValue(statuses)
    }

    private fun loadRemoteFavorites() {
        val parameters: HashMap<String, Any> = HashMap()
        // Resolved through Koin inside this call each time favorites are loaded remotely.
        val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor by KoinJavaComponent.inject(GetCurrentApplicationConfigInteractor::class.java)
        // A contact id is sent only when the config is free and the public login info is complete;
        // otherwise the request carries no parameters.
        if (getCurrentApplicationConfigInteractor.execute().isFree && SettingsHelper.hasCompletePublicLoginInfos()) {
            parameters[GetFavorites.RequestKey.CONTACT_ID.key] = SettingsHelper.getPublicClientContactId()
        }
        val request = GetFavorites(context, parameters, object : GetFavorites.Response() {
            override fun onResponse(
                request: GetRequest,
                allFavorites: Map<FavoriteStatusType, ArrayList<String>>,
                unreadFavoritesResponse: Map<FavoriteStatusType, ArrayList<String>>,
                favoriteCounts: Map<FavoriteStatusType, Int>,
                resultsNumber: Int
            ) {
                // Both maps are reduced to the FAVORITE status, so other status types in the
                // response are dropped.
                val favorite = GetFavorites.getFavorites(allFavorites, FavoriteStatusType.FAVORITE)
                val unreadFavorites = GetFavorites.getFavorites(unreadFavoritesResponse, FavoriteStatusType.FAVORITE)
                val statuses = FavoriteStatuses(favorites = favorite, unreadFavorites = unreadFavorites)

                // postValue accepts any thread, so this works on whichever thread delivers the
                // response.
                this@SearchResultFavoritesViewModel._favorites.postValue(statuses)
            }
        })

        NetworkRequestHelper.getInstance().addToRequestQueue(request)
    }

    /**
     * An id found in either list counts; for example, an id present only in the unread list still
     * returns true.
     */
    fun isFavorite(listing: ListingSummary) = isInFavorite(listing, favorites.value?.favorites)
            || isInFavorite(listing, favorites.value?.unreadFavorites)

    private fun isInFavorite(listingSummary: ListingSummary, favouriteIdList: List<String>?): Boolean {
        val listingFavorite = favouriteIdList?.find { favouriteId -> favouriteId == listingSummary.id }
        return listingFavorite != null
    }

}
