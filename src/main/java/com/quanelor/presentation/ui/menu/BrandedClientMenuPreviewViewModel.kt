/*
 * Loads a menu preview styled with three given colors and publishes it to the UI. load raises the
 * inherited loading flag and asks the interactor using the primary, accent and variant colors. It
 * then either publishes the menus or passes the failure's throwable to sendException, and finally
 * lowers the loading flag.
 */
package com.quanelor.presentation.ui.menu

import com.quanelor.data.common.Color
import com.quanelor.data.common.Response
import com.quanelor.data.menu.Menus
import com.quanelor.interactor.menus.GetBrandedClientMenuPreviewInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BrandedClientMenuPreviewViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val getMenuInteractor: GetBrandedClientMenuPreviewInteractor
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    /**
     * Starts as an empty Menus() and keeps the last successful value when a later load fails,
     * since the failure branch does not touch it.
     */
    private val _menus = MutableStateFlow(Menus())
    val menus: StateFlow<Menus> = _menus.asStateFlow()

    fun load(
        primaryColor: Color,
        accentColor: Color,
        variantColor: Color
    ): Job = viewModelScope.launch {
        _loading.emit(true)
        when (val response = getMenuInteractor.execute(primaryColor, accentColor, variantColor)) {
            is Response.Success -> _menus.emit(response.value)
            else -> sendException((response as Response.Failure<Menus>).throwable)
        }
        _loading.emit(false)
    }
}
