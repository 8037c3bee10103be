/*
 * Holds application info for the UI in a state flow that starts as a default AppInfo and is
 * replaced by the interactor's result once loadAppInfo runs.
 */
package com.quanelor.presentation.ui.menu

import com.quanelor.data.application.appinfo.AppInfo
import com.quanelor.interactor.application.appinfo.GetAppInfoInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AppInfoViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val getAppInfoInteractor: GetAppInfoInteractor,
): CommonBaseViewModel(applicationExceptionHandlingInteractor) {
    private val _appInfo = MutableStateFlow(AppInfo())
    val appInfo: StateFlow<AppInfo>
        get() = _appInfo

    /**
     * Fetches in viewModelScope and returns the Job, so callers can wait for or cancel the load;
     * each call overwrites the previous value.
     */
    fun loadAppInfo(): Job =
        viewModelScope.launch {
            _appInfo.value = getAppInfoInteractor.execute()
        }
}
