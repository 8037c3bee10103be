/*
 * Exposes a pending deep-link navigation to the UI and lets it be consumed. load copies the
 * interactor's current value into the state flow synchronously on the caller's thread, with no
 * coroutine. clear drops the navigation both in the interactor and locally.
 */
package com.quanelor.presentation.ui.menu

import com.quanelor.data.menu.DeepLinkNavigation
import com.quanelor.interactor.menus.navigation.ClearDeepLinkNavigationInteractor
import com.quanelor.interactor.menus.navigation.GetDeepLinkNavigationInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DeepLinkViewModel(
    private val getDeepLinkNavigationInteractor: GetDeepLinkNavigationInteractor,
    private val clearDeepLinkNavigationInteractor: ClearDeepLinkNavigationInteractor,
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    private val _deepLinkNavigation = MutableStateFlow(DeepLinkNavigation())
    val deepLinkNavigation: StateFlow<DeepLinkNavigation> = _deepLinkNavigation.asStateFlow()

    fun load() {
        _deepLinkNavigation.value = getDeepLinkNavigationInteractor.execute()
    }

    fun clear() {
        clearDeepLinkNavigationInteractor.execute()
        // Resetting to the default value right after clearing the interactor keeps observers from
        // still seeing the old target until the next load.
        _deepLinkNavigation.value = DeepLinkNavigation()
    }
}
