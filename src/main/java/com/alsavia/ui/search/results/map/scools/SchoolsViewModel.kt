/*
 * Holds the school layer state for the map. A visibility flag, seeded from a value kept in the
 * companion object, gates loading. Each load fetches the schools inside the given map bounds and
 * replaces any load still running. Hiding cancels that load and clears the list, so observers see
 * no schools while the layer is off.
 */
package com.alsavia.ui.search.results.map.scools

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanelor.data.location.LatLngBounds
import com.quanelor.data.school.School
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.interactor.school.GetSchoolInteractor
import com.alsavia.ui.common.BaseViewModelZ
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SchoolsViewModel(
    private val schoolIteractor: GetSchoolInteractor,
) : BaseViewModelZ() {
    companion object {
        // Shared across instances so the visibility choice survives view model recreation
        private var persistedAreVisible: Boolean = false
    }

    /**
     * Starts from the value kept in the companion object, so a new instance shows the layer the
     * way the last instance left it.
     */
    private var _isSchoolVisible: MutableLiveData<Boolean> = MutableLiveData(persistedAreVisible)
    private val _schoolList: MutableLiveData<List<School>> = MutableLiveData(emptyList())
    /**
     * Holds only the most recent load, so a new load or a hide can cancel it.
     */
    private var loadJob: Job? = null

    val isSchoolVisible: LiveData<Boolean> get() = _isSchoolVisible
    val schoolList: LiveData<List<School>> = _schoolList


    fun init(searchMode: SearchMode) {
        // Every mode except MAP turns the layer off. MAP leaves the saved choice as it is.
        if (SearchMode.MAP != searchMode) {
            hideSchools()
        }
    }

    fun loadSchools(bounds: LatLngBounds) {
        // Returns early only when the flag is false; a null value would not stop the load.
        if (isSchoolVisible.value == false) return

        // Cancelling the previous load means that, after fast map moves, only the newest bounds
        // can post a list.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val result = schoolIteractor.getSchool(bounds)
            // A load cancelled while getSchool was suspended stops here, so a stale list cannot
            // overwrite a newer list or the empty list that hideSchools posted.
            if (!isActive) return@launch
            _schoolList.postValue(result)
        }
    }

    /**
     * Schools are a base map layer, which needs no permission.
     */
    fun areSchoolsAllowed(): Boolean = true

    fun showSchools() {
        persistedAreVisible = true
        _isSchoolVisible.postValue(true)
    }

    fun hideSchools() {
        persistedAreVisible = false
        _isSchoolVisible.postValue(false)
        // Cancels before clearing, so an unfinished load cannot post schools after the list is
        // emptied.
        loadJob?.cancel()
        _schoolList.postValue(emptyList())
    }

}
