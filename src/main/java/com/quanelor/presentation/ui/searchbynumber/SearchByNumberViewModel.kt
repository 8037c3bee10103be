/*
 * Backs a screen of numbered text rows for searching by MLS number. initialize loads the last
 * searched numbers and pads them out to AVAILABLE_SEARCH_ROW rows in inputList, and the UI edits
 * rows in place through onValueChange. onSearch either sends a one-off no-input message or sends a
 * navigation event with the non-empty values and then stores them as the last search. onReset
 * clears the stored numbers and blanks every row while keeping the row count.
 */
package com.quanelor.presentation.ui.searchbynumber

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.searchbynumber.ClearLastSearchedMlsNumbersInteractor
import com.quanelor.interactor.searchbynumber.GetLastSearchedMlsNumbersInteractor
import com.quanelor.interactor.searchbynumber.UpdateLastSearchedMlsNumbersInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import com.quanelor.presentation.ui.launcher.NavigationEvent
import com.quanelor.presentation.ui.searchbynumber.formatter.SearchByNumberRowFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SearchByNumberViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val getLastSearchedMlsNumbersInteractor: GetLastSearchedMlsNumbersInteractor,
    private val updateLastSearchedMlsNumbersInteractor: UpdateLastSearchedMlsNumbersInteractor,
    private val clearLastSearchedMlsNumbersInteractor: ClearLastSearchedMlsNumbersInteractor,
    private val getStringResourceInteractor: GetStringResourceInteractor,
    private val searchByNumberRowFormatter: SearchByNumberRowFormatter
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {
    
    /**
     * Stays empty until initialize has run, so the index-based edits assume initialize came first.
     */
    private val _inputList = MutableStateFlow<List<SearchByNumberItem>>(mutableListOf())
    val inputList: StateFlow<List<SearchByNumberItem>> = _inputList.asStateFlow()
    
    /**
     * A buffered channel read through receiveAsFlow, so each message is delivered once to one
     * collector and is not replayed the way StateFlow state is.
     */
    private val _noEntryMessage = Channel<String>(Channel.BUFFERED)
    val noEntryMessage: Flow<String> = _noEntryMessage.receiveAsFlow()
    
    fun initialize() = viewModelScope.launch {
        val lastMlsNumbers = getLastSearchedMlsNumbersInteractor.execute()
        createSearchByNumberRows(lastMlsNumbers)
    }
    
    /**
     * index must fall inside the current list. A new list is emitted instead of mutating the old
     * one, because StateFlow only emits when the new value is unequal to the current one.
     */
    fun onValueChange(index: Int, newValue: String) = viewModelScope.launch {
        val item = _inputList.value[index].copy(value = newValue)
        val newList = ArrayList(_inputList.value).apply { this[index] = item }
        _inputList.emit(newList)
    }
    
    fun onReset() = viewModelScope.launch {
        clearLastSearchedMlsNumbersInteractor.execute()
        clear()
    }
    
    fun onSearch() = viewModelScope.launch {
        if (areAllInputsEmpty()) {
            val noEntryMessage = getStringResourceInteractor.execute(StringId.SEARCH_BY_NUMBER_NO_INPUT)
            _noEntryMessage.send(noEntryMessage)
        } else {
            // Navigation is sent before the values are stored, and both calls read the list as it
            // stands at that moment.
            _navigationEvent.send(NavigationEvent.Search.navigateToListings(getNonEmptyValues()))
            updateLastSearchedMlsNumbersInteractor.execute(getNonEmptyValues())
        }
    }
    
    private fun areAllInputsEmpty(): Boolean {
        return _inputList.value.all { it.value.isEmpty() }
    }
    
    /**
     * Keeps the row order, so values ["123", "", "456"] give ["123", "456"].
     */
    private fun getNonEmptyValues(): List<String> {
        return _inputList.value.filter { it.value.isNotEmpty() }.map { it.value }
    }
    
    /**
     * Only each row's value is blanked and the other fields of each item are copied as they are.
     */
    private fun clear() {
        val clearedList = _inputList.value.toMutableList()
        for (i in clearedList.indices) {
            clearedList[i] = clearedList[i].copy(value = "")
        }
        _inputList.value = clearedList
    }
    
    private fun createSearchByNumberRows(inputs: List<String>) {
        val searchByNumberRows = mutableListOf<SearchByNumberItem>()
        inputs.forEachIndexed { index, s ->
            val row: SearchByNumberItem = searchByNumberRowFormatter.toSearchByNumberRow(index, s)
            searchByNumberRows.add(row)
        }
        // Pads up to the limit and never truncates. For example, 3 stored numbers become rows 0 to
        // 2 with those numbers and rows 3 to 9 left blank. With 12 stored numbers, all 12 are
        // kept.
        if (searchByNumberRows.size < AVAILABLE_SEARCH_ROW) {
            for (i in searchByNumberRows.size until AVAILABLE_SEARCH_ROW) {
                searchByNumberRows.add(
                    searchByNumberRowFormatter.toSearchByNumberRow(i, "")
                )
            }
        }
        _inputList.value = searchByNumberRows
    }
    
    companion object {
        const val AVAILABLE_SEARCH_ROW = 10
    }
}
