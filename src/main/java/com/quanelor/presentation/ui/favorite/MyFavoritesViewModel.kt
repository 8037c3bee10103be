/*
 * Drives the user's favorites screen: it loads the list of status types and the favorites, reloads
 * them by type or sort order, and runs add, move, remove and mark-as-read requests. Each public
 * method launches a coroutine in viewModelScope and collects an interactor flow with
 * collectLatest. Load results go to handleFavoritesInitialization; change results go to
 * handleCommonResponse, which either records a pending transaction and routes the error, or clears
 * it and sends a confirmation text through _favoriteMessage. State is shared with the base class
 * through _sortFilter, _favoriteStatusTypes and _favoriteStatusType, which initialize sets first
 * and later calls read.
 */
package com.quanelor.presentation.ui.favorite

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.AuthenticationRequiredException
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.listing.favorite.FavoriteTransaction
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.favorite.myfavorite.AddMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.GetMyFavoriteStatusTypesInteractor
import com.quanelor.interactor.favorite.myfavorite.GetMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.InitializeMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.MarkMyFavoritesAsReadInteractor
import com.quanelor.interactor.favorite.myfavorite.MoveMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.RemoveMyFavoritesInteractor
import com.quanelor.interactor.favorite.statustype.GetFavoriteStatusTypeLabelInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

open class MyFavoritesViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    getFavoriteStatusTypeLabelInteractor: GetFavoriteStatusTypeLabelInteractor,
    private val getStringResourceInteractor: GetStringResourceInteractor,
    private val getMyFavoriteStatusTypesInteractor: GetMyFavoriteStatusTypesInteractor,
    private val initializeMyFavoritesInteractor: InitializeMyFavoritesInteractor,
    private val getMyFavoritesInteractor: GetMyFavoritesInteractor,
    private val addMyFavoritesInteractor: AddMyFavoritesInteractor,
    private val moveMyFavoritesInteractor: MoveMyFavoritesInteractor,
    private val removeMyFavoritesInteractor: RemoveMyFavoritesInteractor,
    private val markMyFavoritesAsReadInteractor: MarkMyFavoritesAsReadInteractor,
    private val getCurrentUserInteractor: GetCurrentUserInteractor
) : BaseFavoritesViewModel(
    applicationExceptionHandlingInteractor,
    getFavoriteStatusTypeLabelInteractor,
    getStringResourceInteractor
) {

    /**
     * Buffered, so send suspends only once the buffer is full; receiveAsFlow hands each throwable
     * to just one collector, and items sent while nobody collects wait in the buffer.
     */
    private val _exceptionThrowable = Channel<Throwable>(Channel.BUFFERED)
    val exceptionThrowable: Flow<Throwable> = _exceptionThrowable.receiveAsFlow()

    /**
     * Status types are fetched before the favorites flow starts, so a type is already selected
     * when the first result is handled.
     */
    override fun initialize(sortFilter: FavoriteSortFilter): Job {
        return viewModelScope.launch {
            _sortFilter = sortFilter

            _favoriteStatusTypes.value = getMyFavoriteStatusTypesInteractor.execute()
            // Selects the first returned type, for example X from [X, Y]; an empty list falls back
            // to FAVORITE.
            _favoriteStatusType.value = _favoriteStatusTypes.value.firstOrNull()
                ?: FavoriteStatusType.FAVORITE

            // collectLatest cancels a still-running handler when the flow emits again, so only the
            // newest emission is fully handled.
            initializeMyFavoritesInteractor.execute(sortFilter).collectLatest {
                handleFavoritesInitialization(it)
            }
        }
    }

    /**
     * The type is stored before the fetch starts, and the fetch reuses the sort filter saved by
     * initialize or sort.
     */
    override fun load(type: FavoriteStatusType): Job {
        return viewModelScope.launch {
            _favoriteStatusType.value = type

            getMyFavoritesInteractor.execute(_sortFilter).collectLatest {
                handleFavoritesInitialization(it)
            }
        }
    }

    override fun sort(sortFilter: FavoriteSortFilter): Job {
        return viewModelScope.launch {
            // Saved so that later load calls fetch with the same order.
            _sortFilter = sortFilter
            initializeMyFavoritesInteractor.execute(sortFilter).collectLatest {
                handleFavoritesInitialization(it)
            }
        }
    }

    override fun add(listings: List<ListingSummary>, type: FavoriteStatusType): Job {
        return viewModelScope.launch {
            val transaction = FavoriteTransaction.Add(listings, type)
            addMyFavoritesInteractor.execute(transaction).collectLatest {
                handleCommonResponse(
                    transaction,
                    it,
                    StringId.FAVORITE_ADDED_MESSAGE
                )
            }
        }
    }

    override fun move(listings: List<ListingSummary>, newType: FavoriteStatusType): Job {
        return viewModelScope.launch {
            // The currently selected type is captured as the source when the coroutine runs, and
            // newType is the destination.
            val transaction = FavoriteTransaction.Move(listings, _favoriteStatusType.value, newType)
            moveMyFavoritesInteractor.execute(transaction).collectLatest {
                handleCommonResponse(
                    transaction,
                    it,
                    StringId.FAVORITE_MOVED_MESSAGE
                )
            }
        }
    }

    override fun remove(listings: List<ListingSummary>): Job {
        return viewModelScope.launch {
            val transaction = FavoriteTransaction.Remove(listings, _favoriteStatusType.value)
            removeMyFavoritesInteractor.execute(transaction).collectLatest {
                handleCommonResponse(
                    transaction,
                    it,
                    StringId.FAVORITE_REMOVED_MESSAGE
                )
            }
        }
    }

    override fun markAsRead(listings: List<ListingSummary>): Job {
        return viewModelScope.launch {
            // Users without a completed consumer login get no request and no message.
            if (!getCurrentUserInteractor.execute().hasCompletedConsumerLogin) {
                return@launch
            }

            val unreadListingIds = getUnreadListingIds()
            // Keeps only listings that are still unread; for ids 1, 2 and 3 with unread set {2},
            // only listing 2 is sent.
            val unreadListings = listings.filter { unreadListingIds.contains(it.id) }

            // With nothing unread, no request is made and no confirmation is shown.
            if (unreadListings.isEmpty()) {
                return@launch
            }

            val transaction = FavoriteTransaction.MarkAsRead(unreadListings, _favoriteStatusType.value)
            markMyFavoritesAsReadInteractor.execute(transaction).collectLatest {
                handleCommonResponse(
                    transaction,
                    it,
                    StringId.FAVORITE_MARKED_AS_READ_MESSAGE
                )
            }
        }
    }

    /**
     * Unlike markAsRead, this checks neither login nor emptiness, and it builds summaries that
     * carry only an id, so the request is sent even when the unread set is empty.
     */
    override fun markAllAsRead(): Job {
        return viewModelScope.launch {
            val listings = getUnreadListingIds()
                .map { ListingSummary(id = it) }

            val transaction = FavoriteTransaction.MarkAsRead(listings, _favoriteStatusType.value)
            markMyFavoritesAsReadInteractor.execute(transaction).collectLatest {
                handleCommonResponse(
                    transaction,
                    it,
                    StringId.FAVORITE_ALL_MARKED_AS_READ_MESSAGE
                )
            }
        }
    }

    /**
     * Any response that is not a Failure counts as success and produces a confirmation.
     */
    private suspend fun handleCommonResponse(
        transaction: FavoriteTransaction,
        response: Response<Unit>,
        confirmationMessageId: StringId
    ) {
        when (response) {
            is Response.Failure -> {
                // The failed transaction is stored before the error goes out, so it is already
                // kept when the error reaches the screen.
                setPendingTransaction(transaction)
                handleException(response)
            }
            else -> {
                clearPendingTransaction()
                _favoriteMessage.send(getConfirmationMessage(transaction, confirmationMessageId))
            }
        }
    }

    private suspend fun handleException(response: Response.Failure<Unit>) {
        // Authentication failures are emitted on their own channel
        if (response.throwable is AuthenticationRequiredException) {
            _exceptionThrowable.send(response.throwable)
        } else {
            // Every other error goes through the base class's general exception path.
            sendException(response.throwable)
        }
    }

    /**
     * Add and Remove name the affected status type, while Move names the destination type, not the
     * source. MarkAsRead uses the plain string resource with no type.
     */
    private fun getConfirmationMessage(
        transaction: FavoriteTransaction,
        confirmationMessageId: StringId
    ): String {
        return when (transaction) {
            is FavoriteTransaction.Add -> getCommonConfirmationMessage(
                transaction.statusType,
                confirmationMessageId
            )
            is FavoriteTransaction.Move -> getCommonConfirmationMessage(
                transaction.newType,
                confirmationMessageId
            )
            is FavoriteTransaction.Remove -> getCommonConfirmationMessage(
                transaction.statusType,
                confirmationMessageId
            )
            is FavoriteTransaction.MarkAsRead -> getStringResourceInteractor.execute(confirmationMessageId)
        }
    }
}
