/*
 * Drives the hotsheet instructions screen. It syncs the hotsheet config and passes any config that
 * already has cities straight to the listener; otherwise it holds the config and publishes its
 * city limit. Once the user picks cities, it saves a copy of the held config with those selections
 * and, on success, tells the listener to open the hotsheet. Failures from either interactor are
 * posted to the inherited exception LiveData. Call initialize first, because openCityPicker and
 * updateLocationSelection read the held config.
 */
package com.alsavia.ui.hotSheet.instructions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanelor.data.common.Response
import com.quanelor.data_old.city.CityAreasKey
import com.quanelor.data_old.hotsheet.HotsheetConfig
import com.quanelor.interactor_old.hotsheet.SynchronizeHotsheetConfigInteractor
import com.quanelor.interactor_old.hotsheet.UpdateHotsheetConfigInteractor
import com.alsavia.ui.common.BaseViewModelZ
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class InstructionsViewModel(
    private val synchronizeHotsheetConfigInteractor: SynchronizeHotsheetConfigInteractor,
    private val updateHotsheetConfigInteractor: UpdateHotsheetConfigInteractor,
    private val eventListener: InstructionsEventListener
) : BaseViewModelZ() {

    /**
     * Stays null until a sync returns a config with no cities, because a config that has cities is
     * forwarded and never stored.
     */
    private var hotsheetConfig: HotsheetConfig? = null

    private val _cityMaximumSelection = MutableLiveData<Int>()
    val cityMaximumSelection: LiveData<Int> get() = _cityMaximumSelection

    fun initialize() {
        // Skips a second sync on repeated calls once a config is held.
        if (hotsheetConfig == null) {
            initializeHotsheetConfig()
        }
    }

    private fun initializeHotsheetConfig() {
        _loading.postValue(true)
        viewModelScope.launch {
            when (val response = synchronizeHotsheetConfigInteractor.execute()) {
                is Response.Success -> {
                    // A config that already has cities goes straight to the hotsheet
                    if (response.value.cities.isNotEmpty()) {
                        eventListener.openHotsheet(response.value)
                    } else {
                        hotsheetConfig = response.value
                        _cityMaximumSelection.postValue(response.value.cityMaximumSelection)
                        _loading.postValue(false)
                    }
                }
                is Response.Failure -> _exception.postValue(response.throwable)
            }
        }
    }

    fun openCityPicker() {
        // Before a config is held, the picker opens with a limit of 0.
        eventListener.openCityPicker(hotsheetConfig?.cityMaximumSelection ?: 0)
    }

    /**
     * Returns the Job so the caller can wait for or cancel the save.
     */
    fun updateLocationSelection(selections: List<CityAreasKey>): Job =
        viewModelScope.launch {
            // An empty selection saves nothing. A null held config at the next step also ends the
            // job without a save.
            if (selections.isEmpty()) return@launch
            hotsheetConfig?.let { hotsheetConfig ->
                val updatedHotsheetConfig =
                    HotsheetConfig(
                        hotsheetConfig.frequency,
                        hotsheetConfig.cityMaximumSelection,
                        selections
                    )
                when (val response =
                    updateHotsheetConfigInteractor.execute(updatedHotsheetConfig)) {
                    is Response.Success -> eventListener.openHotsheet(updatedHotsheetConfig)
                    is Response.Failure -> _exception.postValue(response.throwable)
                }
            }
        }
}
