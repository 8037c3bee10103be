/*
 * Backs a hotsheet summary screen. It keeps the current hotsheet config, publishes the frequency
 * choices, the chosen frequency and one info item per hotsheet type as LiveData, and sends picker
 * and result navigation to the event listener. initialize must run first: it stores the starting
 * config, shows placeholder items and loads the real infos in a coroutine. Each change to
 * frequency, cities or categories builds a new config from the stored one and sends it to the
 * update interactor, which must succeed before the config is replaced. previousJob is shared, so
 * each update cancels the load or update still running.
 */
package com.alsavia.ui.hotSheet.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanelor.data.common.Response
import com.quanelor.data.listing.listingcategory.ListingCategoryKey
import com.quanelor.data_old.city.CityAreasKey
import com.quanelor.data_old.common.TimeFrequency
import com.quanelor.data_old.hotsheet.HotsheetConfig
import com.quanelor.data_old.hotsheet.HotsheetInfo
import com.quanelor.data_old.hotsheet.HotsheetTimeFrequencies
import com.quanelor.data_old.hotsheet.HotsheetType
import com.quanelor.interactor_old.hotsheet.GetAllHotsheetInfosInteractor
import com.quanelor.interactor_old.hotsheet.GetSupportedHotsheetTypesInteractor
import com.quanelor.interactor_old.hotsheet.UpdateHotsheetConfigInteractor
import com.quanelor.remotedatasource_old.hotsheet.HotsheetCriteriaRemoteEntityMapper
import com.alsavia.ui.common.BaseViewModelZ
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class HotsheetViewModel(
    private val updateHotsheetConfigInteractor: UpdateHotsheetConfigInteractor,
    private val getSupportedHotsheetTypesInteractor: GetSupportedHotsheetTypesInteractor,
    private val getAllHotsheetInfosInteractor: GetAllHotsheetInfosInteractor,
    private val hotsheetCriteriaRemoteEntityMapper: HotsheetCriteriaRemoteEntityMapper,
    private val eventListener: HotsheetEventListener
) : BaseViewModelZ() {

    /**
     * Latest launched load or update; updateHotsheetConfig cancels it before launching a new
     * request.
     */
    private var previousJob: Job? = null

    /**
     * Evaluated on first use, in initEmptySupportedHotsheetTypes; every later placeholder refresh
     * reuses the same result.
     */
    private val supportedTypes by lazy {
        getSupportedHotsheetTypesInteractor.execute()
    }

    private val _frequencies = MutableLiveData<List<TimeFrequency>>()
    val frequencies get(): LiveData<List<TimeFrequency>> = _frequencies

    private val _frequencySelection = MutableLiveData<TimeFrequency>()
    val frequencySelection get(): LiveData<TimeFrequency> = _frequencySelection

    /**
     * Last config the update interactor accepted, or the one given to initialize. While it reports
     * isEmpty, initialize still acts; after a non-empty config is stored, later calls do nothing.
     */
    private var _hotsheetConfig = HotsheetConfig()

    private val _hotsheetInfoItems = MutableLiveData<List<HotsheetInfo>>()
    val hotsheetInfoItems get(): LiveData<List<HotsheetInfo>> = _hotsheetInfoItems

    fun initialize(initialConfig: HotsheetConfig) {
        if (_hotsheetConfig.isEmpty()) {
            _frequencies.postValue(HotsheetTimeFrequencies.values.toList())
            _hotsheetConfig = initialConfig
            _frequencySelection.postValue(initialConfig.frequency)
            initEmptySupportedHotsheetTypes()
            // Kept in previousJob so the first update cancels this initial load.
            previousJob = viewModelScope.launch {
                refreshHotsheetInfo()
            }
        }
    }

    /**
     * Replaces the placeholder items with the loaded infos, then clears the loading flag that
     * initEmptySupportedHotsheetTypes set.
     */
    private suspend fun refreshHotsheetInfo() {
        _hotsheetInfoItems.postValue(getAllHotsheetInfosInteractor.execute())
        _loading.postValue(false)
    }

    // Shows every supported type with an empty count while the real infos load
    private fun initEmptySupportedHotsheetTypes() {
        _loading.postValue(true)
        _hotsheetInfoItems.postValue(supportedTypes.map { HotsheetInfo(type = it) })
    }

    fun updateFrequency(frequency: TimeFrequency) {
        // Posted before the update runs, so the picker shows the new choice even if the update
        // then fails.
        _frequencySelection.postValue(frequency)
        updateHotsheetConfig(
            HotsheetConfig(
                frequency = frequency,
                cityMaximumSelection = _hotsheetConfig.cityMaximumSelection,
                cities = _hotsheetConfig.cities,
                listingCategories = _hotsheetConfig.listingCategories
            )
        )
    }

    fun openLocationPicker() {
        eventListener.openCityPicker(_hotsheetConfig.cities, _hotsheetConfig.cityMaximumSelection)
    }

    fun updateLocationSelection(selections: List<CityAreasKey>) {
        // Frequency comes from the current selection, falling back to DEFAULT when nothing has
        // been posted yet.
        updateHotsheetConfig(
            HotsheetConfig(
                frequency = (_frequencySelection.value ?: HotsheetTimeFrequencies.DEFAULT)!!,
                cityMaximumSelection = _hotsheetConfig.cityMaximumSelection,
                cities = selections,
                listingCategories = _hotsheetConfig.listingCategories
            )
        )
    }

    fun openListingCategoryPicker() {
        eventListener.openListingCategoryPicker(_hotsheetConfig.listingCategories)
    }

    fun updateListingCategorySelection(categories: List<ListingCategoryKey>) {
        updateHotsheetConfig(
            HotsheetConfig(
                frequency = (_frequencySelection.value ?: HotsheetTimeFrequencies.DEFAULT)!!,
                cityMaximumSelection = _hotsheetConfig.cityMaximumSelection,
                cities = _hotsheetConfig.cities,
                listingCategories = categories
            )
        )
    }

    private fun updateHotsheetConfig(config: HotsheetConfig) {
        // Captured before the placeholders overwrite the list, so a failed update can put it back.
        val previousItems = _hotsheetInfoItems.value
        initEmptySupportedHotsheetTypes()

        previousJob?.cancel()
        previousJob = viewModelScope.launch {
            when (val response = updateHotsheetConfigInteractor.execute(config)) {
                is Response.Success -> {
                    // Stored only on success; on failure the previous config stays and the pickers
                    // reopen with it.
                    _hotsheetConfig = config
                    // With no cities selected, no infos are loaded: loading is cleared and the
                    // instructions are opened.
                    if (config.cities.isEmpty()) {
                        _loading.postValue(false)
                        eventListener.openInstructions()
                    } else {
                        refreshHotsheetInfo()
                    }
                }
                is Response.Failure -> {
                    // If there was no earlier list, the placeholders stay on screen.
                    previousItems?.let { _hotsheetInfoItems.postValue(it) }
                    _loading.postValue(false)
                    _exception.postValue(response.throwable)
                }
            }
        }
    }

    /**
     * Criteria come from the stored config, which is the last one the interactor accepted, not an
     * update still pending.
     */
    fun openHotsheetResults(type: HotsheetType) {
        eventListener.openHotsheetResults(
            type = type,
            criteria = hotsheetCriteriaRemoteEntityMapper.toHotsheetCriteria(type, _hotsheetConfig)
        )
    }
}
