/*
 * Fetches and holds the favorite status of one listing for a favorite button, exposing it as
 * read-only LiveData. initFavoriteState stores the listing id and then asks the repository for the
 * status, which arrives through success or error callbacks. refreshFavoriteStatusState lets a
 * caller push a status directly.
 */
package com.alsavia.ui.listingInfo.components.photolist.favoritebutton

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.alsavia.repository.FavoriteRepository
import com.alsavia.ui.common.BaseViewModel
import com.alsavia.ui.common.SettingsHelper

import org.koin.java.KoinJavaComponent

class FavoriteButtonViewModel(
    private val favoriteRepository: FavoriteRepository,
) : BaseViewModel() {
    private var listingId: String = ""

    private val _favoriteStatus = MutableLiveData<FavoriteStatusType>()

    fun initFavoriteState(listingId: String) {
        this.listingId = listingId
        initFavoriteStatusState()
    }

    val favoriteStatusType: LiveData<FavoriteStatusType>
        get() = _favoriteStatus

    /**
     * The value, which may be null, replaces whatever the repository last posted. postValue lets
     * this be called from any thread.
     */
    fun refreshFavoriteStatusState(favoriteStatusType: FavoriteStatusType?) {
        _favoriteStatus.postValue(favoriteStatusType)
    }

    private fun initFavoriteStatusState() {
        // A contact id is sent only when the current application config is free and the public
        // login info is complete; in every other case the request goes out with a null contact id.
        val clientId = if (KoinJavaComponent.inject<GetCurrentApplicationConfigInteractor>(GetCurrentApplicationConfigInteractor::class.java).value.execute().isFree && SettingsHelper.hasCompletePublicLoginInfos()) {
            SettingsHelper.getPublicClientContactId()
        } else null
        favoriteRepository.getFavoritesStatus(
            listingId = listingId,
            contactId = clientId,
            success = { _favoriteStatus.postValue(it) },
            error = { _error.postValue(it) }
        )
    }
}
