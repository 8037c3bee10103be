/*
 * Loads every view tour config through the interactor on viewModelScope and publishes the list
 * through a read-only LiveData. Observers receive nothing until initViewTourConfigs is called.
 */
package com.alsavia.ui.viewtour

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quanelor.data.ViewTourConfig
import com.quanelor.interactor.remoteconfig.GetAllViewTourConfigInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The view tour entries the "More" menus offer, read from the remote config.
 */
class ViewTourViewModel(
    private val getAllViewTourConfigInteractor: GetAllViewTourConfigInteractor
) : ViewModel() {

    private val _viewTourConfigs = MutableLiveData<List<ViewTourConfig>>()
    val viewTourConfigs: LiveData<List<ViewTourConfig>> get() = _viewTourConfigs

    /**
     * The returned Job lets the caller await or cancel the load. Each call starts a new load, and
     * whichever finishes last sets the value.
     */
    fun initViewTourConfigs(): Job = viewModelScope.launch {
        _viewTourConfigs.postValue(getAllViewTourConfigInteractor.execute())
    }
}
