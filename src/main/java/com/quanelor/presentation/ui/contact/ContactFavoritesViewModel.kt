/*
 * Runs the favorites screen for one contact. Each action launches a coroutine in viewModelScope,
 * calls a contact-scoped interactor with contactId and collects the returned Flow with
 * collectLatest. Loading and sorting pass results to handleFavoritesInitialization. Add, move,
 * remove and mark-as-read pass Response values through two private handlers, which either forward
 * the failure to sendException or send a confirmation string on _favoriteMessage. The state
 * inherited from BaseFavoritesViewModel (_favoriteStatusType, _favoriteStatusTypes and
 * _sortFilter) decides which list and sort order later calls target.
 */
package com.quanelor.presentation.ui.contact

import androidx.lifecycle.viewModelScope
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.Response
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.favorite.contactfavorite.AddContactFavoritesInteractor
import com.quanelor.interactor.favorite.contactfavorite.GetContactFavoriteStatusTypesInteractor
import com.quanelor.interactor.favorite.contactfavorite.GetContactFavoritesInteractor
import com.quanelor.interactor.favorite.contactfavorite.InitializeContactFavoritesInteractor
import com.quanelor.interactor.favorite.contactfavorite.MarkContactFavoritesAsReadInteractor
import com.quanelor.interactor.favorite.contactfavorite.MoveContactFavoritesInteractor
import com.quanelor.interactor.favorite.contactfavorite.RemoveContactFavoritesInteractor
import com.quanelor.interactor.favorite.statustype.GetFavoriteStatusTypeLabelInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.ui.favorite.BaseFavoritesViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ContactFavoritesViewModel(
    private val contactId: String,
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    getContactFavoriteStatusTypesInteractor: GetContactFavoriteStatusTypesInteractor,
    getFavoriteStatusTypeLabelInteractor: GetFavoriteStatusTypeLabelInteractor,
    private val getStringResourceInteractor: GetStringResourceInteractor,
    private val initializeContactFavoritesInteractor: InitializeContactFavoritesInteractor,
    private val getContactFavoritesInteractor: GetContactFavoritesInteractor,
    private val addContactFavoritesInteractor: AddContactFavoritesInteractor,
    private val moveContactFavoritesInteractor: MoveContactFavoritesInteractor,
    private val removeContactFavoritesInteractor: RemoveContactFavoritesInteractor,
    private val markContactFavoritesAsReadInteractor: MarkContactFavoritesAsReadInteractor,
) : BaseFavoritesViewModel(
    applicationExceptionHandlingInteractor,
    getFavoriteStatusTypeLabelInteractor,
    getStringResourceInteractor
) {

    init {
        // The current status type defaults to the first available one.
        _favoriteStatusTypes.value = getContactFavoriteStatusTypesInteractor.execute()
        // If the interactor returns an empty list, FAVORITE is used instead, so a current type is
        // set as soon as construction finishes.
        _favoriteStatusType.value = _favoriteStatusTypes.value.firstOrNull() ?: FavoriteStatusType.FAVORITE
    }

    /**
     * Initializing is the same as sorting: the filter is stored and the initialize interactor is
     * run.
     */
    override fun initialize(sortFilter: FavoriteSortFilter) = sort(sortFilter)

    override fun load(type: FavoriteStatusType) = viewModelScope.launch {
        // The type is only stored here; the query below receives just contactId and the filter
        // last stored by sort or initialize.
        _favoriteStatusType.value = type
        // collectLatest cancels handling of an emission when a newer one arrives, but each call
        // launches a separate job, and earlier jobs from previous calls keep running.
        getContactFavoritesInteractor.execute(contactId, _sortFilter).collectLatest {
            handleFavoritesInitialization(it)
        }
    }

    override fun sort(sortFilter: FavoriteSortFilter) = viewModelScope.launch {
        // The filter is saved before the request, so later load calls reuse it.
        _sortFilter = sortFilter
        initializeContactFavoritesInteractor.execute(contactId, _sortFilter).collectLatest {
            handleFavoritesInitialization(it)
        }
    }

    override fun add(
        listings: List<ListingSummary>,
        type: FavoriteStatusType
    ) = viewModelScope.launch {
        addContactFavoritesInteractor.execute(contactId, getListingIds(listings), type)
            .collectLatest { handleCommonResponse(it, type, StringId.FAVORITE_ADDED_MESSAGE) }
    }

    override fun move(
        listings: List<ListingSummary>,
        newType: FavoriteStatusType
    ) = viewModelScope.launch {
        // The type currently shown is the source and newType is the target; the confirmation
        // message names the target type.
        moveContactFavoritesInteractor.execute(
            contactId,
            getListingIds(listings),
            _favoriteStatusType.value,
            newType
        ).collectLatest {
            handleCommonResponse(it, newType, StringId.FAVORITE_MOVED_MESSAGE)
        }
    }

    override fun remove(listings: List<ListingSummary>) = viewModelScope.launch {
        removeContactFavoritesInteractor.execute(
            contactId,
            getListingIds(listings),
            _favoriteStatusType.value
        ).collectLatest {
            // The type is read again when each response arrives, so if load has switched types
            // since the call, the message names the new type.
            handleCommonResponse(it, _favoriteStatusType.value, StringId.FAVORITE_REMOVED_MESSAGE)
        }
    }

    override fun markAsRead(listings: List<ListingSummary>) = viewModelScope.launch {
        // Only selected listings whose ids are in the unread set are sent. For example, with three
        // selected listings of which one is unread, a one-id list is sent.
        val unreadListingIds = getUnreadListingIds()
        val unreadListings = listings.filter { unreadListingIds.contains(it.id) }
        // If no selected listing is unread, neither the interactor is called nor a message sent.
        if (unreadListings.isEmpty()) return@launch
        markContactFavoritesAsReadInteractor.execute(
            contactId,
            getListingIds(unreadListings),
            _favoriteStatusType.value
        ).collectLatest {
            handleMarkAsReadCommonResponse(it, StringId.FAVORITE_MARKED_AS_READ_MESSAGE)
        }
    }

    override fun markAllAsRead() = viewModelScope.launch {
        // Unlike markAsRead, this has no empty check, so the interactor is called even when
        // nothing is unread.
        markContactFavoritesAsReadInteractor.execute(
            contactId,
            getUnreadListingIds(),
            _favoriteStatusType.value
        ).collectLatest {
            handleMarkAsReadCommonResponse(it, StringId.FAVORITE_ALL_MARKED_AS_READ_MESSAGE)
        }
    }

    private suspend fun handleCommonResponse(
        response: Response<Unit>,
        type: FavoriteStatusType,
        confirmationMessageId: StringId
    ) {
        // Any response that is not a Failure counts as success.
        if (response is Response.Failure) {
            sendException(response.throwable)
            return
        }
        // The confirmation text is built by the base class from both the target type and the
        // message id.
        _favoriteMessage.send(getCommonConfirmationMessage(type, confirmationMessageId))
    }

    private suspend fun handleMarkAsReadCommonResponse(
        response: Response<Unit>,
        confirmationMessageId: StringId
    ) {
        if (response is Response.Failure) {
            sendException(response.throwable)
            return
        }
        // Mark-as-read confirmations are plain string resources that do not mention any status
        // type.
        _favoriteMessage.send(getStringResourceInteractor.execute(confirmationMessageId))
    }

    /**
     * Ids keep the order and any duplicates of the given listings.
     */
    private fun getListingIds(listings: List<ListingSummary>) = listings.map { it.id }

}
