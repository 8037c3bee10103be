/*
 * Supplies view-tour configurations to the prospect login flow. loadViewTourConfig runs the remote
 * config initializer first and only then reads all view-tour configs, so the read happens after
 * initialization. It posts the list, including an empty one, to viewTourConfigs.
 */
package com.alsavia.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quanelor.data.ViewTourConfig
import com.quanelor.interactor.remoteconfig.GetAllViewTourConfigInteractor
import com.quanelor.interactor.remoteconfig.RemoteConfigInitializerInteractor
import com.alsavia.ui.common.BaseViewModelZ

import kotlinx.coroutines.launch

class ProspectLoginRemoteConfigViewModel (
    private val getAllViewTourConfigInteractor: GetAllViewTourConfigInteractor,
    private val remoteConfigInitializerInteractor: RemoteConfigInitializerInteractor
) : BaseViewModelZ() {

    private val _viewTourConfigs = MutableLiveData<List<ViewTourConfig>>()
    val viewTourConfigs: LiveData<List<ViewTourConfig>> = _viewTourConfigs

    fun loadViewTourConfig() {
        viewModelScope.launch {
            // This call comes first, so the configs read on the next line come after the
            // initializer has run.
            remoteConfigInitializerInteractor.execute()
            val configs = getAllViewTourConfigInteractor.execute()
            _viewTourConfigs.postValue(configs)
        }
    }
}
