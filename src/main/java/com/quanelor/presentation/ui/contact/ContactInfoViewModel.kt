/*
 * Loads a contact's favorites with a sort filter and turns each emitted Favorites into two maps,
 * total counts and unread counts. Both maps are keyed by every status type the contact supports,
 * plus SUGGESTED. The last Favorites is kept so that a later emission can be compared with it and
 * raise the one-way updated flag. Whether the branded tab is available is computed once, at
 * construction, from branding availability or the public-app link permission.
 */
package com.quanelor.presentation.ui.contact

import androidx.lifecycle.viewModelScope
import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.listing.favorite.Favorites
import com.quanelor.data.user.permission.UserFeaturePermissionType
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor
import com.quanelor.interactor.favorite.contactfavorite.GetContactFavoriteStatusTypesInteractor
import com.quanelor.interactor.favorite.contactfavorite.InitializeContactFavoritesInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Counts of one contact's linked listings (favorites, possibilities, rejected, suggested), total
 * and unread, for the contact details screen.
 */
class ContactInfoViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    getContactFavoriteStatusTypesInteractor: GetContactFavoriteStatusTypesInteractor,
    private val initializeContactFavoritesInteractor: InitializeContactFavoritesInteractor,
    isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor,
    isBrandingAvailableInteractor: IsBrandingAvailableInteractor,
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    /**
     * The contact's status types, plus SUGGESTED whose count the screen shows apart.
     */
    private val statusTypes = (getContactFavoriteStatusTypesInteractor.execute() + FavoriteStatusType.SUGGESTED).distinct()

    /**
     * Null until the first emission, which is why the first load is never counted as an update.
     */
    private var _favorites: Favorites? = null

    /**
     * Both count maps start empty, so readers see no counts until the first emission.
     */
    private val _totalCountByStatusType = MutableStateFlow<Map<FavoriteStatusType, Int>>(emptyMap())
    val totalCountByStatusType: StateFlow<Map<FavoriteStatusType, Int>> = _totalCountByStatusType.asStateFlow()

    private val _unreadCountByStatusType = MutableStateFlow<Map<FavoriteStatusType, Int>>(emptyMap())
    val unreadCountByStatusType: StateFlow<Map<FavoriteStatusType, Int>> = _unreadCountByStatusType.asStateFlow()

    /**
     * Evaluated once when the view model is built; later changes of branding or permissions are
     * not followed.
     */
    private val _isBrandedTabAvailable = MutableStateFlow(
        isBrandingAvailableInteractor.execute() || isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.IS_LINKED_TO_PUBLIC_APP)
    )
    val isBrandedTabAvailable: StateFlow<Boolean> = _isBrandedTabAvailable.asStateFlow()

    /**
     * True once a reload returned favorites different from those loaded before.
     */
    private val _isFavoriteUpdated = MutableStateFlow(false)
    val isFavoriteUpdated: StateFlow<Boolean> = _isFavoriteUpdated.asStateFlow()

    /**
     * Each call launches its own collection, and earlier ones are not cancelled, so several can
     * update the same state.
     */
    fun initialize(contactId: String, sortFilter: FavoriteSortFilter): Job = viewModelScope.launch {
        initializeContactFavoritesInteractor.execute(contactId, sortFilter)
            .catch { sendException(it) }
            .collectLatest { favorites ->
                val previous = _favorites
                // Compares the full favorite lists, and the flag is only ever set to true here,
                // never reset. Example: a first load [A, B] sets nothing, and a later load [A, C]
                // sets the flag.
                if (previous != null && previous.getFavorites() != favorites.getFavorites()) {
                    _isFavoriteUpdated.value = true
                }
                _favorites = favorites
                // associateWith gives one entry per status type in statusTypes order, including
                // types with no favorites, for example {FAVORITE=3, SUGGESTED=0}.
                _totalCountByStatusType.value = statusTypes.associateWith { favorites.getFavorites(it).size }
                _unreadCountByStatusType.value = statusTypes.associateWith { favorites.getUnread(it).size }
            }
    }
}
