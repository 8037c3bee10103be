/*
 * Holds the settings screen's preference values as LiveData and writes user changes back to
 * storage. Each preference has a get interactor that initialize reads once and a set or update
 * interactor that the matching update or toggle method calls before it posts the new value. Views
 * observe only the read-only LiveData views, and the binding adapters turn them into labels and
 * switch states. The my-listing statuses load only when the current application config is not a
 * consumer config.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.data.searchresult.ListingListFormat
import com.quanelor.data_old.search.RememberLastSearchType
import com.quanelor.data_old.sortfilter.DefaultListingSortFilter
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.preferences.GetListingListFormatInteractor
import com.quanelor.interactor.preferences.SetListingListFormatInteractor
import com.quanelor.interactor_old.agent.IsTeamListingsEnabledInteractor
import com.quanelor.interactor_old.agent.SetTeamListingsEnabledInteractor
import com.quanelor.interactor_old.calculator.GetDefaultDownPaymentInteractor
import com.quanelor.interactor_old.calculator.SetDefaultDownPaymentInteractor
import com.quanelor.interactor_old.search.lastsearch.config.GetRememberLastAdvancedSearchInteractor
import com.quanelor.interactor_old.search.lastsearch.config.GetRememberLastMapSearchTypeInteractor
import com.quanelor.interactor_old.search.lastsearch.config.SetRememberLastAdvancedSearchInteractor
import com.quanelor.interactor_old.search.lastsearch.config.SetRememberLastMapSearchTypeInteractor
import com.quanelor.interactor_old.search.listingstatus.GetMyListingDefaultStatusesInteractor
import com.quanelor.interactor_old.search.listingstatus.UpdateMyListingDefaultStatusesInteractor
import com.quanelor.interactor_old.sortfilter.GetDefaultListingSortFiltersInteractor
import com.quanelor.interactor_old.sortfilter.UpdateDefaultListingSortFilterInteractor
import com.alsavia.ui.common.BaseViewModelZ

class PreferencesViewModel(
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val getDefaultDownPaymentInteractor: GetDefaultDownPaymentInteractor,
    private val setDefaultDownPaymentInteractor: SetDefaultDownPaymentInteractor,
    private val getRememberLastMapSearchTypeInteractor: GetRememberLastMapSearchTypeInteractor,
    private val setRememberLastMapSearchTypeInteractor: SetRememberLastMapSearchTypeInteractor,
    private val getRememberLastAdvancedSearchInteractor: GetRememberLastAdvancedSearchInteractor,
    private val setRememberLastAdvancedSearchInteractor: SetRememberLastAdvancedSearchInteractor,
    private val getDefaultListingSortFiltersInteractor: GetDefaultListingSortFiltersInteractor,
    private val updateDefaultListingSortFilterInteractor: UpdateDefaultListingSortFilterInteractor,
    private val getMyListingDefaultStatusesInteractor: GetMyListingDefaultStatusesInteractor,
    private val updateMyListingDefaultStatusesInteractor: UpdateMyListingDefaultStatusesInteractor,
    private val isTeamListingsEnabledInteractor: IsTeamListingsEnabledInteractor,
    private val setTeamListingsEnabledInteractor: SetTeamListingsEnabledInteractor,
    private val getListingListFormatInteractor: GetListingListFormatInteractor,
    private val setListingListFormatInteractor: SetListingListFormatInteractor
) : BaseViewModelZ() {
    private val _defaultDownPayment = MutableLiveData<Double>()
    val defaultDownPayment: LiveData<Double>
        get() = _defaultDownPayment

    private val _rememberLastMapSearchType = MutableLiveData<RememberLastSearchType>()
    val rememberLastMapSearchType: LiveData<RememberLastSearchType>
        get() = _rememberLastMapSearchType

    /**
     * Exposed as useLastAdvancedSearch, which is the name the layout binds to.
     */
    private val _rememberLastAdvancedSearch = MutableLiveData<Boolean>()
    val useLastAdvancedSearch: LiveData<Boolean>
        get() = _rememberLastAdvancedSearch

    private val _defaultSortFilters = MutableLiveData<List<DefaultListingSortFilter>>()
    val defaultSortFilters: LiveData<List<DefaultListingSortFilter>>
        get() = _defaultSortFilters

    private val _isMyListingAvailable = MutableLiveData<Boolean>()
    val isMyListingAvailable: LiveData<Boolean>
        get() = _isMyListingAvailable

    private val _myListingDefaultStatuses = MutableLiveData<List<ListingStatus>>()
    val myListingDefaultStatuses: LiveData<List<ListingStatus>>
        get() = _myListingDefaultStatuses

    private val _isTeamListingsEnabled = MutableLiveData<Boolean>()
    val isTeamListingsEnabled: LiveData<Boolean>
        get() = _isTeamListingsEnabled

    /**
     * Starts at false, not empty, so the toggle always has a current value to flip, even before
     * initialize posts the stored format.
     */
    private val _useSmallListingList = MutableLiveData(false)
    val useSmallListingList: LiveData<Boolean>
        get() = _useSmallListingList

    /**
     * Must run before the screen relies on these values, because until it does most LiveData hold
     * null and the binding adapters skip their views. postValue delivers each value on the main
     * thread later, not at once.
     */
    fun initialize() {
        _defaultDownPayment.postValue(getDefaultDownPaymentInteractor.execute())
        _rememberLastMapSearchType.postValue(getRememberLastMapSearchTypeInteractor.execute())
        _rememberLastAdvancedSearch.postValue(getRememberLastAdvancedSearchInteractor.execute())
        _defaultSortFilters.postValue(getDefaultListingSortFiltersInteractor.execute())
        _isTeamListingsEnabled.postValue(isTeamListingsEnabledInteractor.execute())
        // True only for the LEGACY format. Any other stored format shows the switch as off.
        _useSmallListingList.postValue(getListingListFormatInteractor.execute() == ListingListFormat.LEGACY)

        initializeMyListing()
    }

    /**
     * The availability flag is always posted. The statuses are fetched only when it is true, so
     * for consumer configs myListingDefaultStatuses stays null.
     */
    private fun initializeMyListing() {
        val applicationConfig = getCurrentApplicationConfigInteractor.execute()
        val myListingAvailable = !applicationConfig.isConsumer()

        _isMyListingAvailable.postValue(myListingAvailable)
        if (myListingAvailable) {
            _myListingDefaultStatuses.postValue(getMyListingDefaultStatusesInteractor.execute())
        }
    }

    /**
     * Each update method stores the value first and then posts the same value, so observers see
     * what was just written.
     */
    fun updateDefaultDownPayment(value: Double) {
        setDefaultDownPaymentInteractor.execute(value)
        _defaultDownPayment.postValue(value)
    }

    fun updateRememberLastMapSearchType(type: RememberLastSearchType) {
        setRememberLastMapSearchTypeInteractor.execute(type)
        _rememberLastMapSearchType.postValue(type)
    }

    /**
     * With no value yet, the current state counts as true, so the first call stores and posts
     * false.
     */
    fun updateRememberLastAdvancedSearch() {
        val currentState = useLastAdvancedSearch.value ?: true
        setRememberLastAdvancedSearchInteractor.execute(!currentState)
        _rememberLastAdvancedSearch.postValue(!currentState)
    }

    /**
     * The whole list is read back after the update instead of posting only the selection, because
     * one selection can change the state of other entries in the list.
     */
    fun updateDefaultFilter(selection: DefaultListingSortFilter) {
        updateDefaultListingSortFilterInteractor.execute(selection)
        _defaultSortFilters.postValue(getDefaultListingSortFiltersInteractor.execute())
    }

    fun updateMyListingDefaultStatuses(statuses: List<ListingStatus>) {
        updateMyListingDefaultStatusesInteractor.execute(statuses)
        _myListingDefaultStatuses.postValue(statuses)
    }

    /**
     * With no value yet, the current state counts as false, so the first call stores and posts
     * true.
     */
    fun toggleTeamListingEnabled() {
        val currentValue: Boolean = isTeamListingsEnabled.value ?: false
        setTeamListingsEnabledInteractor.execute(!currentValue)
        _isTeamListingsEnabled.postValue(!currentValue)
    }

    /**
     * Maps the flipped state onto a format. For example, current false stores LEGACY and posts
     * true, and current true stores NEW and posts false.
     */
    fun toggleUseOldListingListFeedbackSwitch() {
        val value = _useSmallListingList.value ?: false
        val format = if (!value) ListingListFormat.LEGACY else ListingListFormat.NEW

        setListingListFormatInteractor.execute(format)
        _useSmallListingList.postValue(!value)
    }
}
