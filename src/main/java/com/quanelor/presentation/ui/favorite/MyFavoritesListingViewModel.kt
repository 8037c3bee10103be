/*
 * Tracks whether one listing is a favorite, and under which status type, and turns user choices
 * into add, move, remove or mark-as-read transactions. load collects the favorites for the
 * listing, keeps the first match in _favorite, mirrors its presence in isFavorite and then tries
 * to mark it as read. Each transaction runs in its own coroutine and reports through
 * handleCommonResponse. A failure is stored in _pendingTransaction so that
 * resumePendingTransaction can run it again, and a success clears it and sends a confirmation
 * text. One-shot UI events (picker requests, messages, authentication errors) go through buffered
 * channels exposed as flows.
 */
package com.quanelor.presentation.ui.favorite

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.AuthenticationRequiredException
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.listing.favorite.FavoriteTransaction
import com.quanelor.data.listing.favorite.FavoriteTransaction.Add
import com.quanelor.data.listing.favorite.FavoriteTransaction.MarkAsRead
import com.quanelor.data.listing.favorite.FavoriteTransaction.Move
import com.quanelor.data.listing.favorite.FavoriteTransaction.Remove
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.favorite.myfavorite.AddMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.GetMyFavoriteStatusTypesInteractor
import com.quanelor.interactor.favorite.myfavorite.GetMyFavoritesForListingInteractor
import com.quanelor.interactor.favorite.myfavorite.MarkMyFavoritesAsReadInteractor
import com.quanelor.interactor.favorite.myfavorite.MoveMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.RemoveMyFavoritesInteractor
import com.quanelor.interactor.favorite.statustype.GetFavoriteStatusTypeLabelInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MyFavoritesListingViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    getMyFavoriteStatusTypesInteractor: GetMyFavoriteStatusTypesInteractor,
    private val getFavoriteStatusTypeLabelInteractor: GetFavoriteStatusTypeLabelInteractor,
    private val getStringResourceInteractor: GetStringResourceInteractor,
    private val getMyFavoritesForListingInteractor: GetMyFavoritesForListingInteractor,
    private val addMyFavoritesInteractor: AddMyFavoritesInteractor,
    private val moveMyFavoritesInteractor: MoveMyFavoritesInteractor,
    private val removeMyFavoritesInteractor: RemoveMyFavoritesInteractor,
    private val markMyFavoritesAsReadInteractor: MarkMyFavoritesAsReadInteractor,
    private val getCurrentUserInteractor: GetCurrentUserInteractor
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    /**
     * Read once at construction. Both initFavoriteStatusType and toggleFavoriteStatusType call
     * first(), so an empty list makes them throw.
     */
    private val supportedTypes = getMyFavoriteStatusTypesInteractor.execute()
    internal var _favorite = Favorite()
    internal var _listing = ListingSummary()
    private var _favoriteStatusType = FavoriteStatusType.UNDEFINED
    /**
     * Holds the last failed transaction. It is null when nothing has failed or the last
     * transaction succeeded.
     */
    private var _pendingTransaction: FavoriteTransaction? = null

    /**
     * A buffered channel keeps events sent while no collector is active, and receiveAsFlow hands
     * each event to only one collector.
     */
    private val _exceptionThrowable: Channel<Throwable> = Channel(Channel.BUFFERED)
    val exceptionThrowable: Flow<Throwable> = _exceptionThrowable.receiveAsFlow()
    
    internal val _isFavorite = MutableStateFlow(false)
    val isFavorite = _isFavorite.asStateFlow()
    
    private val _favoriteStatusTypePickerEvent = Channel<FavoriteStatusTypePickerEvent>(Channel.BUFFERED)
    val favoriteStatusTypePickerEvent: Flow<FavoriteStatusTypePickerEvent> = _favoriteStatusTypePickerEvent.receiveAsFlow()

    private val _favoriteMessage = Channel<String>(Channel.BUFFERED)
    val favoriteMessage: Flow<String> = _favoriteMessage.receiveAsFlow()

    /**
     * collectLatest cancels the block for an older emission when a newer favorites list arrives.
     */
    fun load(listing: ListingSummary, type: FavoriteStatusType = FavoriteStatusType.UNDEFINED) = viewModelScope.launch {
        _listing = listing
        _favoriteStatusType = initFavoriteStatusType(type)

        getMyFavoritesForListingInteractor
            .execute(_listing.id)
            .collectLatest {
                // An empty list yields a new Favorite with only listingId set, so later
                // transactions use that object's default status type and read flag.
                _favorite = it.firstOrNull() ?: Favorite(listingId = _listing.id)
                _isFavorite.emit(it.isNotEmpty())
                // join keeps this emission's block suspended until the mark-as-read coroutine has
                // finished.
                markAsRead().join()
            }
    }

    /**
     * For example, with supported types [A, B], UNDEFINED becomes A, while B is returned
     * unchanged.
     */
    private fun initFavoriteStatusType(type: FavoriteStatusType): FavoriteStatusType {
        return if (type == FavoriteStatusType.UNDEFINED) {
            supportedTypes.first()
        } else {
            type
        }
    }

    /**
     * With a single supported type the tap toggles that type directly. Otherwise the UI is asked
     * to show a picker. Both branches return a Job.
     */
    fun toggleFavoriteStatusType() = if (supportedTypes.size == 1) {
        updateFavoriteStatusType(supportedTypes.first())
    } else {
        showFavoriteStatusTypePicker()
    }

    /**
     * Branch order matters. New UNDEFINED always removes. Current UNDEFINED with new B adds B.
     * Current A with new A removes. Current A with new B moves from A to B.
     */
    fun updateFavoriteStatusType(newType: FavoriteStatusType) = when {
        newType == FavoriteStatusType.UNDEFINED -> remove()
        _favorite.statusType == FavoriteStatusType.UNDEFINED -> add(newType)
        _favorite.statusType == newType -> remove()
        else -> move(newType)
    }

    /**
     * Add and Move reuse the type stored in the transaction, but each call builds a new
     * transaction from the current _listing and _favorite. When nothing is pending, a no-op Job is
     * launched so the result is still a Job.
     */
    fun resumePendingTransaction() = when (val transaction = _pendingTransaction) {
        is Add -> add(transaction.statusType)
        is Move -> move(transaction.newType)
        is Remove -> remove()
        is MarkAsRead -> markAsRead()
        else -> viewModelScope.launch { /* NOP */ }
    }
    
    private fun showFavoriteStatusTypePicker() = viewModelScope.launch {
        _favoriteStatusTypePickerEvent.send(FavoriteStatusTypePickerEvent(_favorite.statusType, supportedTypes))
    }
    
    /**
     * Every transaction wraps only the current listing in a one-element list.
     */
    private fun add(type: FavoriteStatusType) = viewModelScope.launch {
        val transaction = Add(listOf(_listing), type)

        addMyFavoritesInteractor
            .execute(transaction)
            .collectLatest { response ->
                handleCommonResponse(transaction, response, StringId.FAVORITE_ADDED_MESSAGE)
            }
    }

    private fun move(newType: FavoriteStatusType) = viewModelScope.launch {
        // The old type is read from _favorite at call time, not from any earlier transaction.
        val transaction = Move(listOf(_listing), _favorite.statusType, newType)

        moveMyFavoritesInteractor
            .execute(transaction)
            .collectLatest { response ->
                handleCommonResponse(transaction, response, StringId.FAVORITE_MOVED_MESSAGE)
            }
    }

    private fun remove() = viewModelScope.launch {
        val transaction =  Remove(listOf(_listing), _favorite.statusType)

        removeMyFavoritesInteractor
            .execute(transaction)
            .collectLatest { response ->
                handleCommonResponse(transaction, response, StringId.FAVORITE_REMOVED_MESSAGE)
            }
    }

    /**
     * Nothing is sent when the favorite is already read or consumer login is incomplete. In that
     * case no transaction becomes pending either.
     */
    internal fun markAsRead() = viewModelScope.launch {
        if (!_favorite.isRead && getCurrentUserInteractor.execute().hasCompletedConsumerLogin) {
            val transaction =  MarkAsRead(listOf(_listing), _favorite.statusType)
            markMyFavoritesAsReadInteractor
                .execute(transaction)
                .collectLatest { response ->
                    handleCommonResponse(transaction, response, StringId.FAVORITE_MARKED_AS_READ_MESSAGE)
                }
        }
    }
    
    /**
     * The resource text and the type label are joined with no separator, so any spacing must come
     * from the resource string.
     */
    private fun getCommonConfirmationMessage(type: FavoriteStatusType, messageId: StringId): String {
        return "${getStringResourceInteractor.execute(messageId)}${getFavoriteStatusTypeLabelInteractor.execute(type)}"
    }

    internal suspend fun handleCommonResponse(
        transaction: FavoriteTransaction, 
        response: Response<Unit>, 
        confirmationMessageId: StringId
    ) {
        // Any response that is not a Failure is treated as success.
        when (response) {
            is Response.Failure -> {
                // Keeping the transaction lets resumePendingTransaction retry it later.
                _pendingTransaction = transaction
                handleException(response)
            }
            else -> {
                _pendingTransaction = null
                _favoriteMessage.send(getConfirmationMessage(transaction, confirmationMessageId))
            }
        }
    }
    
    /**
     * Authentication failures go to exceptionThrowable, separate from all other errors, which go
     * to sendException. In both cases the transaction stays pending.
     */
    private suspend fun handleException(response: Response.Failure<Unit>) {
        when (response.throwable) {
            is AuthenticationRequiredException -> {
                _exceptionThrowable.send(response.throwable)
            }

            else -> {
                sendException(response.throwable)
            }
        }
    }

    /**
     * The MarkAsRead confirmation has no type label, while the other three transactions append the
     * label of their target type.
     */
    private fun getConfirmationMessage(transaction: FavoriteTransaction, confirmationMessageId: StringId) = when (transaction) {
        is Add -> getCommonConfirmationMessage(transaction.statusType, confirmationMessageId)
        is Move -> getCommonConfirmationMessage(transaction.newType, confirmationMessageId)
        is Remove -> getCommonConfirmationMessage(transaction.statusType, confirmationMessageId)
        is MarkAsRead -> getStringResourceInteractor.execute(confirmationMessageId)
    }
}
