/*
 * Holds the shared state of a favorites screen and leaves loading and every change action to
 * subclasses. Subclasses pass each loaded Favorites to handleFavoritesInitialization, which stores
 * the whole set and emits only the entries of the selected status type. Unread ids are read from
 * that stored set for the same selected type. A failed action can be stored as a pending
 * transaction and replayed through the matching abstract method by resumePendingTransaction.
 * Subclasses decide when to set or clear it.
 */
package com.quanelor.presentation.ui.favorite

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.listing.favorite.FavoriteTransaction
import com.quanelor.data.listing.favorite.Favorites
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.favorite.statustype.GetFavoriteStatusTypeLabelInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Common state of a favorites list (my favorites or a contact's): the status types, the selected
 * one, the favorites of that type and the confirmation messages.
 */
abstract class BaseFavoritesViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val getFavoriteStatusTypeLabelInteractor: GetFavoriteStatusTypeLabelInteractor,
    private val getStringResourceInteractor: GetStringResourceInteractor
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    protected var _sortFilter = FavoriteSortFilter()

    protected val _favoriteStatusTypes = MutableStateFlow<List<FavoriteStatusType>>(emptyList())
    val favoriteStatusTypes: StateFlow<List<FavoriteStatusType>> = _favoriteStatusTypes.asStateFlow()

    /**
     * Defaults to FAVORITE. Changing it alone does not re-emit the list; that only happens in
     * handleFavoritesInitialization.
     */
    protected val _favoriteStatusType = MutableStateFlow(FavoriteStatusType.FAVORITE)
    val favoriteStatusType: StateFlow<FavoriteStatusType> = _favoriteStatusType.asStateFlow()

    /**
     * Replaced whole by each initialization, so it reflects the last Favorites passed in.
     */
    private var _allFavorites = Favorites()

    // Replays the last list to a new collector; nothing is emitted before the first load.
    private val _favorites = MutableSharedFlow<List<Favorite>>(replay = 1)
    val favorites: Flow<List<Favorite>> = _favorites.asSharedFlow()

    /**
     * A buffered channel delivers each message once, to one collector, and does not replay it the
     * way favorites does.
     */
    protected val _favoriteMessage = Channel<String>(Channel.BUFFERED)
    val favoriteMessage: Flow<String> = _favoriteMessage.receiveAsFlow()

    /**
     * Holds at most one action; setting a new one replaces the previous one.
     */
    private var _pendingTransaction: FavoriteTransaction? = null

    abstract fun initialize(sortFilter: FavoriteSortFilter): Job

    abstract fun load(type: FavoriteStatusType): Job

    abstract fun sort(sortFilter: FavoriteSortFilter): Job

    abstract fun add(listings: List<ListingSummary>, type: FavoriteStatusType): Job

    abstract fun move(listings: List<ListingSummary>, newType: FavoriteStatusType): Job

    abstract fun remove(listings: List<ListingSummary>): Job

    abstract fun markAsRead(listings: List<ListingSummary>): Job

    abstract fun markAllAsRead(): Job

    /**
     * Replays the last failed transaction, if any.
     */
    fun resumePendingTransaction(): Job = when (val transaction = _pendingTransaction) {
        is FavoriteTransaction.Add -> add(transaction.listings, transaction.statusType)
        is FavoriteTransaction.Move -> move(transaction.listings, transaction.newType)
        is FavoriteTransaction.Remove -> remove(transaction.listings)
        is FavoriteTransaction.MarkAsRead -> markAsRead(transaction.listings)
        else -> viewModelScope.launch { /* NOP */ }
    }

    /**
     * Storing does not run anything. resumePendingTransaction runs the stored action without
     * clearing it, so subclasses must call clearPendingTransaction themselves.
     */
    protected fun setPendingTransaction(transaction: FavoriteTransaction) {
        _pendingTransaction = transaction
    }

    protected fun clearPendingTransaction() {
        _pendingTransaction = null
    }

    /**
     * Keeps every favorite and emits those of the selected status type.
     */
    protected suspend fun handleFavoritesInitialization(favorites: Favorites) {
        // The full set is stored before the emit, so a collector that reacts to the new list reads
        // unread ids from the same data.
        _allFavorites = favorites
        _favorites.emit(favorites.getFavorites(_favoriteStatusType.value))
    }

    /**
     * Reads the selected type at call time, so after a type switch it returns the unread ids of
     * the new type from the stored set.
     */
    protected fun getUnreadListingIds(): List<String> =
        _allFavorites.getUnread(_favoriteStatusType.value).map { it.listingId }

    /**
     * Joins the message text and the type label with no separator. Example: the message "Moved to
     * " and the label "Favorites" give "Moved to Favorites".
     */
    protected fun getCommonConfirmationMessage(type: FavoriteStatusType, messageId: StringId): String =
        "${getStringResourceInteractor.execute(messageId)}${getFavoriteStatusTypeLabelInteractor.execute(type)}"
}
