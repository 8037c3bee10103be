package com.quanelor.presentation.ui.savedsearch

import androidx.lifecycle.viewModelScope
import com.quanelor.core.util.TimeProvider
import com.quanelor.data.common.Response
import com.quanelor.data.savedsearch.SavedSearch
import com.quanelor.data.savedsearch.SearchCriterias
import com.quanelor.interactor.savedsearch.AddSavedSearchesInteractor
import com.quanelor.interactor.savedsearch.UpdateSavedSearchesInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class SavedSearchesResultsViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val addSavedSearchesInteractor: AddSavedSearchesInteractor,
    private val updateSavedSearchesInteractor: UpdateSavedSearchesInteractor,
    private val timeProvider: TimeProvider
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    /**
     * A default SavedSearch until initialize is called; save copies its id and type from
     * here.
     */
    private var _savedSearch = SavedSearch()
    private val _isUpdated = MutableStateFlow(false)
    val isUpdated: StateFlow<Boolean> = _isUpdated.asStateFlow()

    fun initialize(savedSearch: SavedSearch) {
        _savedSearch = savedSearch
    }

    // Updates an existing saved search, or adds it when it is new
    fun save(searchCriteria: SearchCriterias, description: String): Job =
        viewModelScope.launch {
            // The copy keeps the original id, so isNew decides between update and add as it
            // would on the stored search.
            val search = updateInternalSavedSearch(searchCriteria, description)
            // Update takes one search; add takes a list, so the new search is wrapped in a
            // single-item list.
            when (
                val response = if (!search.isNew) updateSavedSearchesInteractor.execute(search) else addSavedSearchesInteractor.execute(
                    listOf(search)
                )
            ) {
                is Response.Success -> _isUpdated.value = true
                is Response.Failure -> sendException(response.throwable)
            }
        }

    /**
     * Arguments are positional and follow SavedSearch's constructor order. Keeps id and
     * type, replaces description and criteria, and stamps the current time in the device
     * zone; e.g. 0 ms in a UTC zone gives 1970-01-01T00:00.
     */
    private fun updateInternalSavedSearch(searchCriterias: SearchCriterias, description: String) =
        _savedSearch.copy(
            _savedSearch.id,
            description,
            Instant.fromEpochMilliseconds(timeProvider.nowMillis())
                .toLocalDateTime(TimeZone.currentSystemDefault()),
            _savedSearch.type,
            searchCriterias
        )
}
