/*
 * Tracks selected cities against a selection limit and decides where confirmation goes. initialize
 * must run before updateSelection so the limit is set when the remaining count is posted.
 * updateSelection rebuilds the shared selection list, and confirmSelection reads it back to either
 * open area selection for a city that has areas or report the final list to the event listener.
 */
package com.alsavia.ui.hotSheet.picker.city

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quanelor.data_old.city.CityAreasKey
import com.quanelor.data_old.city.CityKey
import com.quanelor.interactor_old.refvalues.city.GetCitiesAndAreasInteractor
import com.quanelor.interactor_old.refvalues.city.GetCitiesInteractor
import com.alsavia.ui.common.BaseViewModelZ

class CityPickerContainerViewModel(
    private val getCitiesInteractor: GetCitiesInteractor,
    private val getCitiesAndAreasInteractor: GetCitiesAndAreasInteractor,
    private val eventListener: CityPickerEventListener
) : BaseViewModelZ() {
    /**
     * This same mutable list is handed to the listener, so a later updateSelection changes what
     * the listener holds.
     */
    private val _currentSelections = mutableListOf<CityAreasKey>()
    val currentSelections: List<CityAreasKey>
        get() = _currentSelections

    private var _maximumSelection = 0
    val maximumSelection: Int
        get() = _maximumSelection

    private val _remainingSelectionCount = MutableLiveData<Int>()
    val remainingSelectionCount: LiveData<Int>
        get() = _remainingSelectionCount

    fun initialize(initialSelection: List<CityAreasKey>, cityMaximumSelection: Int) {
        _maximumSelection = cityMaximumSelection
        updateSelection(initialSelection)
    }

    fun updateSelection(selections: List<CityAreasKey>) {
        // Each entry is rebuilt from the resolved city's key alone.
        val citiesInfos = getCitiesAndAreasInteractor.execute(selections)
            .map { city -> CityAreasKey(cityKey = city.key) }

        _currentSelections.apply {
            clear()
            addAll(citiesInfos)
        }
        // Counts the passed list rather than the resolved one; e.g. limit 5 with 2 passed posts 3.
        _remainingSelectionCount.postValue(_maximumSelection - selections.size)
    }

    fun confirmSelection() {
        val nextCityToSelectAreasFor = getNextCityWithAreasOnly()

        // Example: with limit 3 and 2 selected cities, one of them having areas, area selection
        // opens for that city; with 3 selected it confirms directly.
        if (_currentSelections.size < _maximumSelection && nextCityToSelectAreasFor != null) {
            eventListener.openAreaSelection(
                city = nextCityToSelectAreasFor,
                cityAreaSelections = _currentSelections
            )
        } else {
            eventListener.onCitySelectionsConfirmed(_currentSelections)
        }
    }

    private fun getNextCityWithAreasOnly(): CityKey? {
        return getCitiesInteractor
            .execute(_currentSelections.map { it.cityKey })
            .filter { city -> city.areas.isNotEmpty() }
            .map { it.key }
            .firstOrNull()
    }
}
