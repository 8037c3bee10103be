/*
 * Tracks area choices for a list of cities, one current city at a time, and tells a listener what
 * to do when the user confirms. initialize must run first: it sets the lateinit current city key,
 * loads and posts that City, seeds the selection list and publishes the remaining count.
 * updateAreaSelections then swaps in the current city's entry and republishes that count.
 * confirmSelection either hands the whole list to the listener or asks it to open the next city
 * that has areas.
 */
package com.alsavia.ui.hotSheet.picker.area

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quanelor.data_old.city.City
import com.quanelor.data_old.city.CityAreasKey
import com.quanelor.data_old.city.CityKey
import com.quanelor.data_old.city.area.AreaKey
import com.quanelor.interactor_old.refvalues.city.GetCitiesInteractor
import com.alsavia.ui.common.BaseViewModelZ

class AreaPickerContainerViewModel(
    private val getCitiesInteractor: GetCitiesInteractor,
    private val eventListener: AreaPickerEventListener
) : BaseViewModelZ() {

    private val _currentCity: MutableLiveData<City> = MutableLiveData()
    private val _remainingSelectionCount: MutableLiveData<Int> = MutableLiveData()
    private val _currentSelections: MutableList<CityAreasKey> = mutableListOf()
    private var _maximumSelection: Int = 0

    val currentSelections: List<CityAreasKey> get() = _currentSelections
    val currentCity: LiveData<City> get() = _currentCity
    val maximumSelection: Int get() = _maximumSelection
    val remainingSelectionCount: LiveData<Int> get() = _remainingSelectionCount

    private lateinit var _currentCityKey: CityKey

    /**
     * Empty when the list holds no entry for the current city.
     */
    val currentAreaSelections: List<AreaKey> get() = _currentSelections.firstOrNull { it.cityKey == _currentCityKey }?.areaKeys.orEmpty()

    fun initialize(cityKey: CityKey, initialSelections: List<CityAreasKey>, cityMaximumSelection: Int) {
        initializeCurrentCity(cityKey)

        _maximumSelection = cityMaximumSelection
        _currentSelections.clear()
        _currentSelections.addAll(initialSelections)
        // The initial list must hold an entry for cityKey, or the call to first in
        // updateAreaSelections throws.
        updateAreaSelections(currentAreaSelections)
    }

    private fun initializeCurrentCity(cityKey: CityKey) {
        _currentCityKey = cityKey
        val city = getCitiesInteractor.execute(listOf(cityKey)).firstOrNull()
        // postValue delivers asynchronously; an unknown key leaves currentCity unset.
        city?.let { _currentCity.postValue(city) }
    }

    fun updateAreaSelections(selections: List<AreaKey>) {
        val cityAreasKey = CityAreasKey(_currentCityKey, selections)
        // Throws NoSuchElementException if the current city has no entry; replacing by index keeps
        // the list order.
        val cityTargetSelection = _currentSelections.first { it.cityKey == _currentCityKey }
        val index = _currentSelections.indexOf(cityTargetSelection)
        _currentSelections[index] = cityAreasKey

        // Can go negative if the initial selections already exceed the maximum.
        _remainingSelectionCount.value = _maximumSelection - getSelectionCount()
    }

    /**
     * A city with no areas picked counts as one selection, e.g. [A: none, B: x, y] gives 1 + 2 =
     * 3.
     */
    fun getSelectionCount(): Int = _currentSelections.fold(0) { total: Int, next: CityAreasKey -> if (next.areaKeys.isEmpty()) total + 1 else total + next.areaKeys.size }

    fun confirmSelection() {
        val nextCityKey = getNextCityWithAreasOnly()

        // Confirms once the limit is reached or no later city offers areas, otherwise moves on.
        if (getSelectionCount() >= _maximumSelection || nextCityKey == null) {
            eventListener.onAreaSelectionsConfirmed(_currentSelections)
        } else {
            eventListener.openAreaSelection(nextCityKey, _currentSelections)
        }
    }

    private fun getNextCityWithAreasOnly(): CityKey? {
        val validCities = getRemainingSelection(_currentCityKey)

        // Of the later cities, only those with at least one area qualify.
        return getCitiesInteractor.execute(validCities).filter { it.areas.isNotEmpty() }.map(City::key).firstOrNull()
    }

    private fun getRemainingSelection(cityKey: CityKey): List<CityKey> {
        val allCities = _currentSelections.map(CityAreasKey::cityKey)
        val validCities = getCitiesInteractor.execute(allCities)
        val city = validCities.firstOrNull { it.key == cityKey }
        val currentCityIndex = validCities.indexOf(city)

        // Order follows the interactor's result. For [A, B, C] with B current this returns [C];
        // with C current it returns nothing. If the current city is missing, indexOf gives -1 and
        // every city is returned.
        return if (currentCityIndex < validCities.size - 1) {
            return validCities.subList(currentCityIndex + 1, validCities.size).map(City::key)
        } else {
            emptyList()
        }
    }
}
