/*
 * Holds the state for a saved-searches screen and exposes it as read-only state flows. It loads
 * the available search types and the saved searches through interactors, then splits the searches
 * into a prospects item list and a matrix item list. initializeSavedSearches must run first: it
 * sets the type list, the default type, tab visibility and the title, and it fills the cached
 * SavedSearches that every later id lookup uses. Selection mode collects ids, which drive the
 * toolbar title and the dialog text. onDialogConfirm turns those ids back into SavedSearch
 * objects, removes them, reloads the list and clears the selection.
 */
package com.quanelor.presentation.ui.savedsearch

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.Color
import com.quanelor.data.common.Response
import com.quanelor.data.savedsearch.SavedSearch
import com.quanelor.data.savedsearch.SavedSearchType
import com.quanelor.data.savedsearch.SavedSearchTypeLabel
import com.quanelor.data.savedsearch.SavedSearches
import com.quanelor.interactor.application.config.GetApplicationColorsInteractor
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.savedsearch.GetSavedSearchTypesInteractor
import com.quanelor.interactor.savedsearch.GetSavedSearchesInteractor
import com.quanelor.interactor.savedsearch.RemoveSavedSearchesInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import com.quanelor.presentation.ui.launcher.NavigationEvent
import com.quanelor.presentation.ui.savedsearch.mapper.MatrixSavedSearchItemMapper
import com.quanelor.presentation.ui.savedsearch.mapper.ProspectsSavedSearchItemMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SavedSearchesViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val getSavedSearchTypesInteractor: GetSavedSearchTypesInteractor,
    private val getSavedSearchesInteractor: GetSavedSearchesInteractor,
    private val removeSavedSearchesInteractor: RemoveSavedSearchesInteractor,
    private val prospectsSavedSearchItemMapper: ProspectsSavedSearchItemMapper,
    private val matrixSavedSearchItemMapper: MatrixSavedSearchItemMapper,
    private val getStringResourceInteractor: GetStringResourceInteractor,
    getApplicationColorsInteractor: GetApplicationColorsInteractor
) : CommonBaseViewModel(
    applicationExceptionHandlingInteractor = applicationExceptionHandlingInteractor
) {

    /**
     * Cached result of the last load. Every id-based handler resolves ids against it, so ids are
     * recognised only after a load has finished. It is a plain var, so the UI sees only the mapped
     * item lists.
     */
    private var _savedSearches = SavedSearches(emptyList())
    private val _prospectsSavedSearches = MutableStateFlow(emptyList<ProspectsSavedSearchItem>())
    val prospectsSavedSearches: StateFlow<List<ProspectsSavedSearchItem>> = _prospectsSavedSearches.asStateFlow()

    private val _matrixSavedSearches = MutableStateFlow(emptyList<MatrixSavedSearchItem>())
    val matrixSavedSearches: StateFlow<List<MatrixSavedSearchItem>> = _matrixSavedSearches.asStateFlow()

    private val _savedSearchTypes = MutableStateFlow(emptyList<SavedSearchTypeLabel>())
    val savedSearchTypes: StateFlow<List<SavedSearchTypeLabel>> = _savedSearchTypes.asStateFlow()

    private val _isTabVisible = MutableStateFlow(false)
    val isTabVisible: StateFlow<Boolean> = _isTabVisible.asStateFlow()

    private val _isSelectionModeEnabled = MutableStateFlow(false)
    val isSelectionModeEnabled: StateFlow<Boolean> = _isSelectionModeEnabled.asStateFlow()

    /**
     * Stores ids rather than SavedSearch objects, in the order they were selected. onDialogConfirm
     * maps them back through the cache.
     */
    private val _savedSearchesSelectedToDelete = MutableStateFlow(emptyList<String>())
    val savedSearchesSelectedToDelete: StateFlow<List<String>> = _savedSearchesSelectedToDelete.asStateFlow()


    private val _currentSavedSearchType =
        MutableStateFlow(SavedSearchType.PROSPECTS)
    val currentSavedSearchType: StateFlow<SavedSearchType> = _currentSavedSearchType.asStateFlow()


    /**
     * Starts true to match the PROSPECTS default. It is recomputed whenever the current type
     * changes, and removeSavedSearches checks it before deleting.
     */
    private val _deleteFeatureActivated = MutableStateFlow(true)
    val deleteFeatureActivated: StateFlow<Boolean> = _deleteFeatureActivated.asStateFlow()

    /**
     * Looked up once when the view model is built, not on each load.
     */
    val emptySavedSearchesLabel: String = getStringResourceInteractor.execute(StringId.SAVED_SEARCHES_EMPTY_LIST)

    private val _isDeleteSavedSearchDialogVisible = MutableStateFlow(false)
    val isDeleteSavedSearchDialogVisible: StateFlow<Boolean> = _isDeleteSavedSearchDialogVisible.asStateFlow()
    private val _deleteSavedSearchConfirmationMessage = MutableStateFlow("")
    val deleteSavedSearchConfirmationMessage: StateFlow<String> = _deleteSavedSearchConfirmationMessage.asStateFlow()

    private val _toolbarTitle = MutableStateFlow("")
    val toolbarTitle: StateFlow<String> = _toolbarTitle.asStateFlow()

    val mainColor: Color = getApplicationColorsInteractor.execute().primary

    /**
     * The types are fetched first because the default type, the delete flag and tab visibility all
     * come from them. An empty type list falls back to PROSPECTS. Tabs appear only for two or more
     * types. For example, a list of [MATRIX] gives current type MATRIX, delete off and tabs
     * hidden.
     */
    fun initializeSavedSearches(): Job = viewModelScope.launch {
        val savedSearchTypes = getSavedSearchTypesInteractor.execute()
        _savedSearchTypes.value = savedSearchTypes
        val defaultType = savedSearchTypes.firstOrNull()?.type ?: SavedSearchType.PROSPECTS
        _currentSavedSearchType.value = defaultType
        _deleteFeatureActivated.value = defaultType == SavedSearchType.PROSPECTS
        _isTabVisible.value = savedSearchTypes.size > 1
        initializeTitle()
        getSavedSearches()
    }

    /**
     * Called after every change to selection mode or selection size, so the title always shows
     * either the plain title or the current count.
     */
    private suspend fun initializeTitle() {
        if (_isSelectionModeEnabled.value) {
            _toolbarTitle.emit(getSelectionTitle())
        } else {
            val title = getStringResourceInteractor.execute(StringId.SAVED_SEARCHES_TITLE)
            _toolbarTitle.emit(title)
        }
    }

    /**
     * A count of 0 or 1 uses the singular string, and 2 or more use the plural. For example, three
     * selected ids give "3 " followed by the plural text.
     */
    private fun getSelectionTitle(): String {
        val selected = _savedSearchesSelectedToDelete.value.size
        val nbSelection = if (selected > 1) {
            "$selected ${getStringResourceInteractor.execute(StringId.COMMON_SELECTED_MULTIPLE)}"
        } else {
            "$selected ${getStringResourceInteractor.execute(StringId.COMMON_SELECTED_ONE)}"
        }
        return nbSelection
    }

    /**
     * An id that is not in the cache is ignored without any event. A match is sent as a navigation
     * event carrying the full SavedSearch.
     */
    fun onSelection(savedSearchId: String): Job = viewModelScope.launch {
        val savedSearch = _savedSearches.entries.find { it.id == savedSearchId }
        if (savedSearch != null) {
            _navigationEvent.send(NavigationEvent.SavedSearches.navigateToMapSearch(savedSearch))
        }
    }

    /**
     * Toggles the id: it is added if absent and removed if present, so tapping the same item twice
     * leaves the selection unchanged. Outside selection mode, or for an unknown id, nothing
     * changes and the title is not updated.
     */
    fun onItemSelectedToDelete(savedSearchId: String): Job = viewModelScope.launch {
        val savedSearch = _savedSearches.entries.find { it.id == savedSearchId }
        if (savedSearch != null && isSelectionModeEnabled.value) {
            if (!_savedSearchesSelectedToDelete.value.contains(savedSearch.id)) {
                _savedSearchesSelectedToDelete.value =
                    (_savedSearchesSelectedToDelete.value + savedSearch.id)
            } else {
                _savedSearchesSelectedToDelete.value =
                    (_savedSearchesSelectedToDelete.value - savedSearch.id)
            }
            initializeTitle()
        }
    }

    /**
     * Replaces the whole selection rather than merging it. Ids missing from the cache are dropped.
     * For example, ["a","x"] with only "a" cached gives a selection of ["a"] and the title "1 …".
     */
    fun onItemsSelectedToDelete(savedSearchesIds: List<String>): Job = viewModelScope.launch {
        if (isSelectionModeEnabled.value) {
            _savedSearchesSelectedToDelete.value = emptyList()
            savedSearchesIds.forEach { id ->
                val savedSearch = _savedSearches.entries.find { it.id == id }
                if (savedSearch != null) {
                    _savedSearchesSelectedToDelete.value =
                        (_savedSearchesSelectedToDelete.value + savedSearch.id)
                }
            }
            initializeTitle()
        }
    }

    /**
     * Only switches the type and the delete flag. Both item lists are already held, so nothing is
     * reloaded.
     */
    fun onChangeSavedSearchType(savedSearchType: SavedSearchType) {
        _deleteFeatureActivated.value =
            savedSearchType == SavedSearchType.PROSPECTS
        _currentSavedSearchType.value =
            savedSearchType
    }

    /**
     * Does not clear an earlier selection; resetSelection does that.
     */
    fun enableSelectionMode(): Job = viewModelScope.launch {
        _isSelectionModeEnabled.value = true
        initializeTitle()
    }

    /**
     * When delete is off, this returns silently with no reload. On success, the fresh load
     * replaces both lists. On failure, the error goes to sendException and the cached list stays
     * as it was.
     */
    private suspend fun removeSavedSearches(savedSearches: List<SavedSearch>) {
        if (!_deleteFeatureActivated.value) {
            return
        }
        when (val response = removeSavedSearchesInteractor.execute(savedSearches)) {
            is Response.Success -> getSavedSearches()
            is Response.Failure -> sendException(response.throwable)
        }
    }

    /**
     * The results are cleared before fetching, so a failed load leaves empty lists instead of
     * stale ones. The loading flag brackets the whole call.
     */
    private suspend fun getSavedSearches() {
        _loading.emit(true)
        resetResults()
        when (val response = getSavedSearchesInteractor.execute()) {
            is Response.Success -> handleSavedSearchesResults(response.value)
            is Response.Failure -> sendException(response.throwable)
        }
        _loading.emit(false)
    }

    private suspend fun resetResults() {
        handleSavedSearchesResults(SavedSearches(emptyList()))
    }

    /**
     * The cache is updated before the lists are emitted, so id lookups always match what is
     * displayed.
     */
    private suspend fun handleSavedSearchesResults(savedSearches: SavedSearches) {
        _savedSearches = savedSearches
        _prospectsSavedSearches.emit(mapToProspectsSavedSearchItems(savedSearches))
        _matrixSavedSearches.emit(mapToMatrixSavedSearchItems(savedSearches))
    }

    /**
     * Filters by type before mapping, so each list holds only its own type.
     */
    private fun mapToProspectsSavedSearchItems(savedSearches: SavedSearches): List<ProspectsSavedSearchItem> {
        return savedSearches.filter(SavedSearchType.PROSPECTS).entries
            .map { prospectsSavedSearchItemMapper.toSavedSearchItem(it) }
    }

    private fun mapToMatrixSavedSearchItems(savedSearches: SavedSearches): List<MatrixSavedSearchItem> {
        return savedSearches.filter(SavedSearchType.MATRIX).entries
            .map { matrixSavedSearchItemMapper.toSavedSearchItem(it) }
    }

    fun resetSelection(): Job = viewModelScope.launch {
        _savedSearchesSelectedToDelete.value = emptyList()
        _isSelectionModeEnabled.value = false
        initializeTitle()
    }

    /**
     * The message is chosen by selection size: more than one gives the plural text, and zero or
     * one gives the singular text.
     */
    fun onOpenDialogClicked() {
        _isDeleteSavedSearchDialogVisible.value = true
        if (savedSearchesSelectedToDelete.value.size > 1) {
            _deleteSavedSearchConfirmationMessage.value =
                getStringResourceInteractor.execute(StringId.SAVED_SEARCHES_DELETE_MULTIPLE)
        } else {
            _deleteSavedSearchConfirmationMessage.value =
                getStringResourceInteractor.execute(StringId.SAVED_SEARCHES_DELETE_ONE)
        }
    }

    /**
     * Each selected id must still be in the cache, because first throws when nothing matches. join
     * makes the selection and title reset finish before the dialog is hidden.
     */
    fun onDialogConfirm(): Job = viewModelScope.launch {
        val savedSearches =
            savedSearchesSelectedToDelete.value.map { id ->
                _savedSearches.entries.first { it.id == id }
            }
        removeSavedSearches(savedSearches)
        resetSelection().join()
        _isDeleteSavedSearchDialogVisible.value = false
    }

    /**
     * Only hides the dialog; the selection and selection mode are kept.
     */
    fun onDialogDismiss() {
        _isDeleteSavedSearchDialogVisible.value = false
    }
}
