/*
 * Loads one favorite of a contact by contact, listing and status type, publishes its origin text
 * and marks it as read when it is unread. Each emission of the favorite flow replaces the origin
 * label and may start the mark-as-read call. collectLatest cancels a pending mark-as-read if a
 * newer emission arrives. Errors thrown by the favorite flow and Failure responses of the
 * mark-as-read flow both go to sendException.
 */
package com.quanelor.presentation.ui.contact

import androidx.lifecycle.viewModelScope
import com.quanelor.data.common.Response
import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.interactor.favorite.contactfavorite.GetContactFavoriteInteractor
import com.quanelor.interactor.favorite.contactfavorite.MarkContactFavoritesAsReadInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * One listing of a contact's favorites, opened from the contact: exposes who added it (origin)
 * and marks it as read.
 */
class ContactFavoritesListingViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val getContactFavoriteInteractor: GetContactFavoriteInteractor,
    private val markContactFavoritesAsReadInteractor: MarkContactFavoritesAsReadInteractor,
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    /**
     * Starts empty and falls back to empty when the favorite is null or has no origin.
     */
    private val _originLabel = MutableStateFlow("")
    val originLabel: StateFlow<String> = _originLabel.asStateFlow()

    fun load(contactId: String, listingId: String, favoriteStatusType: FavoriteStatusType): Job = viewModelScope.launch {
        getContactFavoriteInteractor.execute(contactId, listingId, favoriteStatusType)
            .catch { sendException(it) }
            .collectLatest { favorite ->
                _originLabel.value = favorite?.origin.orEmpty()
                // Null or already-read favorites make no call, so later emissions that report the
                // favorite as read stop requesting it.
                if (favorite != null && !favorite.isRead) {
                    markAsRead(contactId, favorite)
                }
            }
    }

    private suspend fun markAsRead(contactId: String, favorite: Favorite) {
        // When the interactor returns null nothing is collected; otherwise only Failure responses
        // are reported.
        markContactFavoritesAsReadInteractor.execute(contactId, listOf(favorite.listingId), favorite.statusType)
            ?.collectLatest { response ->
                if (response is Response.Failure) sendException(response.throwable)
            }
    }
}
