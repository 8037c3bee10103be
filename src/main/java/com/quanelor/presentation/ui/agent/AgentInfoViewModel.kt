/*
 * Exposes how many of the user's favorites of status SUGGESTED are unread. Both public entry
 * points run the same load, which cancels any running load before starting a new one, so an older
 * collection stops feeding the count.
 */
package com.quanelor.presentation.ui.agent

import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.interactor.favorite.myfavorite.InitializeMyFavoritesInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Count of the agent's unread suggested listings (favorites of status SUGGESTED).
 */
class AgentInfoViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val initializeMyFavoritesInteractor: InitializeMyFavoritesInteractor
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    /**
     * A replay of one lets a collector that subscribes after a load still receive the last count.
     */
    private val _unreadSuggestionCount = MutableSharedFlow<Int>(replay = 1)
    val unreadSuggestionCount: Flow<Int> = _unreadSuggestionCount.asSharedFlow()

    private var loadJob: Job? = null

    fun initialize(): Job = load()

    fun refreshAgentSuggestions(): Job = load()

    private fun load(): Job {
        // Cancelling the previous job first means repeated calls leave at most one collection
        // updating the count, and the newest job is stored for the next call.
        loadJob?.cancel()
        return viewModelScope.launch {
            initializeMyFavoritesInteractor.execute().collectLatest {
                _unreadSuggestionCount.emit(it.getUnread(FavoriteStatusType.SUGGESTED).size)
            }
        }.also { loadJob = it }
    }
}
