/*
 * Drives a search-suggestion screen. Each query is debounced and run in one coroutine, which
 * fetches emplacement suggestions and then place suggestions, each step gated by its own
 * remote-config interactor, and publishes the results through LiveData. Emplacement results are
 * kept whole in _allEmplacementSuggestions but shown capped at SHOW_MAXIMUM_RESULTS_COUNT, with
 * show-more and show-less flags that toggle between the two views. Selection state lives in
 * SearchSuggestionSelectionsFactory and is mirrored into emplacementSelections.
 * haveEmplacementChanged compares against whatever setInitialSelection last stored.
 */
package com.alsavia.ui.search.suggestion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanelor.data.autocompletegroup.Emplacement
import com.quanelor.data.autocompletegroup.Place
import com.quanelor.data.autocompletegroup.PlaceSummary
import com.quanelor.data.common.Response
import com.quanelor.data.location.LatLngBounds
import com.quanelor.interactor.remoteconfig.IsSearchSuggestionEmplacementAllowedInteractor
import com.quanelor.interactor.remoteconfig.IsSearchSuggestionPlaceAllowedInteractor
import com.quanelor.interactor_old.search.suggestion.emplacement.GetEmplacementSuggestionsInteractor
import com.quanelor.interactor_old.search.suggestion.place.GetPlaceDetailsInteractor
import com.quanelor.interactor_old.search.suggestion.place.GetPlaceSuggestionsInteractor
import com.alsavia.ui.common.BaseViewModelZ
import com.alsavia.ui.search.suggestion.utils.SearchSuggestionSelectionsFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchSuggestionViewModel(
    private val getEmplacementSuggestionsInteractor: GetEmplacementSuggestionsInteractor,
    private val getPlaceSuggestionsInteractor: GetPlaceSuggestionsInteractor,
    private val getPlaceDetailsInteractor: GetPlaceDetailsInteractor,
    private val isSearchSuggestionEmplacementAllowedInteractor: IsSearchSuggestionEmplacementAllowedInteractor,
    private val isSearchSuggestionPlaceAllowedInteractor: IsSearchSuggestionPlaceAllowedInteractor,
    private val searchSuggestionSelectionsFactory: SearchSuggestionSelectionsFactory,
) : BaseViewModelZ() {

    /**
     * Holds the single pending search. Every new query cancels it, so during fast typing only the
     * last query's coroutine gets past its delay.
     */
    private var searchJob: Job? = null

    /**
     * Snapshot of the selections the screen opened with, kept only so haveEmplacementChanged has
     * something to compare against.
     */
    private val _initialSelection = mutableListOf<Emplacement>()
    private val _emplacementSelections = MutableLiveData<List<Emplacement>>(emptyList())
    private val _selectedPlaceDetails = MutableLiveData<Place>()

    private val _isShowMoreEmplacementSuggestionAvailable = MutableLiveData(false)
    private val _isShowLessEmplacementSuggestionAvailable = MutableLiveData(false)
    /**
     * The complete emplacement result list. _emplacementSuggestions exposes either this list or
     * its first SHOW_MAXIMUM_RESULTS_COUNT entries.
     */
    private var _allEmplacementSuggestions = listOf<Emplacement>()
    private val _emplacementSuggestions = MutableLiveData<List<Emplacement>>()
    private val _placeSuggestions = MutableLiveData<List<PlaceSummary>>()

    val initialSelection: List<Emplacement> get() = _initialSelection
    val emplacementSelections: LiveData<List<Emplacement>> get() = _emplacementSelections
    val selectedPlaceDetails: LiveData<Place> get() = _selectedPlaceDetails

    val isShowMoreEmplacementSuggestionAvailable: LiveData<Boolean> get() = _isShowMoreEmplacementSuggestionAvailable
    val isShowLessEmplacementSuggestionAvailable: LiveData<Boolean> get() = _isShowLessEmplacementSuggestionAvailable
    val emplacementSuggestions: LiveData<List<Emplacement>> get() = _emplacementSuggestions
    val placeSuggestions: LiveData<List<PlaceSummary>> get() = _placeSuggestions

    fun searchSuggestion(query: String, bounds: LatLngBounds) {
        // The length check runs on the trimmed query, so " ab " counts as 2 characters and clears
        // the results instead of searching.
        if (query.isBlank() || query.trim().length < SEARCH_MINIMUM_CHARACTERS_QTY) {
            searchJob?.cancel()
            // A job cancelled inside a request stops after posting loading, so clear it once it ends.
            searchJob?.invokeOnCompletion { _loading.postValue(false) }
            _emplacementSuggestions.postValue(listOf())
            _placeSuggestions.postValue(listOf())

            _isShowMoreEmplacementSuggestionAvailable.postValue(false)
            _isShowLessEmplacementSuggestionAvailable.postValue(false)

        } else {
            startSearchSuggestionAfterDelay(query, bounds)
        }
    }

    fun addSelection(emplacement: Emplacement) {
        searchSuggestionSelectionsFactory.addSelection(emplacement)
        // Uses setValue, so LiveData requires this call on the main thread, and observers see the
        // change at once. removeSelection posts its update instead.
        _emplacementSelections.value = searchSuggestionSelectionsFactory.selections
    }

    fun removeSelection(emplacement: Emplacement) {
        searchSuggestionSelectionsFactory.removeSelection(emplacement)
        _emplacementSelections.postValue(searchSuggestionSelectionsFactory.selections)
    }

    fun getPlaceDetails(placeSummary: PlaceSummary) {
        // Choosing a place drops all emplacement selections before the details request starts. A
        // response that is neither Success nor Failure posts nothing.
        searchSuggestionSelectionsFactory.clearSelection()
        _emplacementSelections.postValue(emptyList())
        viewModelScope.launch {
            val response = getPlaceDetailsInteractor.execute(placeSummary.placeId)
            if (response is Response.Success) {
                _selectedPlaceDetails.postValue(response.value)
            } else if (response is Response.Failure) {
                _exception.postValue(response.throwable)
            }
        }
    }

    fun showMoreEmplacementSuggestions() {
        _emplacementSuggestions.postValue(_allEmplacementSuggestions)
        _isShowMoreEmplacementSuggestionAvailable.postValue(false)
        _isShowLessEmplacementSuggestionAvailable.postValue(true)
    }

    fun showLessEmplacementSuggestions() {
        _emplacementSuggestions.postValue(getEmplacementResultsUntilMore(_allEmplacementSuggestions))
        // With 7 results this shows the first 5 and enables show-more. With exactly 5 the slice is
        // the whole list and show-more stays false.
        _isShowMoreEmplacementSuggestionAvailable.postValue(_allEmplacementSuggestions.size > SHOW_MAXIMUM_RESULTS_COUNT)
        _isShowLessEmplacementSuggestionAvailable.postValue(false)
    }

    private fun startSearchSuggestionAfterDelay(query: String, bounds: LatLngBounds) {
        searchJob?.cancel()

        // The two searches run one after the other in this coroutine. Each one sets loading to
        // false when it finishes, so loading briefly drops between the emplacement and place
        // steps.
        searchJob = viewModelScope.launch {
            delay(getDelay(query))

            if (isSearchSuggestionEmplacementAvailable()) {
                searchEmplacementSuggestions(query)
            }

            if (isSearchSuggestionPlaceAllowed()) {
                searchPlaceSuggestions(query, bounds)
            }
        }
    }

    fun isSearchSuggestionEmplacementAvailable() = isSearchSuggestionEmplacementAllowedInteractor.execute()

    fun isSearchSuggestionPlaceAllowed() = isSearchSuggestionPlaceAllowedInteractor.execute()

    /**
     * Uses the untrimmed length: "abc" searches at once, while "abcd" or "abc " waits 300 ms.
     * Because each call cancels the previous job, that wait absorbs the following keystrokes.
     */
    private fun getDelay(query: String) = if (query.length > SEARCH_MINIMUM_CHARACTERS_QTY) IDLE_TIME_BEFORE_SEARCH_IN_MILLISECONDS else 0L

    private suspend fun searchEmplacementSuggestions(query: String) {
        _loading.postValue(true)

        val response = getEmplacementSuggestionsInteractor.execute(query)
        if (response is Response.Success) {
            // Stores the full list first, then reuses showLessEmplacementSuggestions to publish
            // the capped slice and reset both toggle flags for the new results.
            _allEmplacementSuggestions = response.value
            showLessEmplacementSuggestions()
        } else if (response is Response.Failure) {
            _emplacementSuggestions.postValue(listOf())
            _exception.postValue(response.throwable)
        }
        _loading.postValue(false)
    }

    private fun getEmplacementResultsUntilMore(emplacements: List<Emplacement>): List<Emplacement> {
        // For a list at or under the cap, the same list instance is returned rather than a copy.
        return if (emplacements.size <= SHOW_MAXIMUM_RESULTS_COUNT) {
            emplacements
        } else {
            emplacements.subList(0, SHOW_MAXIMUM_RESULTS_COUNT)
        }
    }

    private suspend fun searchPlaceSuggestions(query: String, bounds: LatLngBounds) {
        _loading.postValue(true)

        val response = getPlaceSuggestionsInteractor.execute(query, bounds)
        if (response is Response.Success) {
            _placeSuggestions.postValue(response.value)
        } else if (response is Response.Failure) {
            // On failure the stale place results are replaced with an empty list before the error
            // is posted, so old suggestions never sit beside an error.
            _placeSuggestions.postValue(listOf())
            _exception.postValue(response.throwable)
        }
        _loading.postValue(false)
    }

    fun setInitialSelection(selections: List<Emplacement>) {
        // Copies the elements into the internal list, so later changes to the caller's list don't
        // alter the snapshot.
        _initialSelection.clear()
        _initialSelection.addAll(selections)
    }

    fun haveEmplacementChanged(): Boolean {
        // List equality compares element by element and in order, so the same emplacements in a
        // different order count as changed.
        return initialSelection != emplacementSelections.value
    }

    /**
     * The minimum length applies to the trimmed query, while the delay threshold applies to the
     * raw query length.
     */
    companion object {
        const val SHOW_MAXIMUM_RESULTS_COUNT = 5
        const val IDLE_TIME_BEFORE_SEARCH_IN_MILLISECONDS = 300L
        const val SEARCH_MINIMUM_CHARACTERS_QTY = 3
    }
}
