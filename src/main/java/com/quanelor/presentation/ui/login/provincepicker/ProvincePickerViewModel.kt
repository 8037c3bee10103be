/*
 * Builds the province picker state once, at construction, and turns the user's confirmed choice
 * into either navigation or an error. The init block fills every public value in a fixed order:
 * config, then the list of items, then the default selection taken from that list, then colors and
 * the title message. The province list and the "other" info are loaded lazily on first use, and
 * the "other" info is read again when a choice is confirmed. The screen updates selectedItem
 * through onSelectionChange and calls confirmSelection to act on the current value.
 */
package com.quanelor.presentation.ui.login.provincepicker

import androidx.lifecycle.viewModelScope
import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.application.screen.Screen
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.board.OtherBoardInfo
import com.quanelor.data.branding.BrandingColors
import com.quanelor.interactor.application.config.GetApplicationColorsInteractor
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.application.screen.LogScreenInteractor
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.board.GetBoardProvincesInteractor
import com.quanelor.interactor.board.GetOtherBoardInfoInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import com.quanelor.presentation.ui.launcher.NavigationEvent
import com.quanelor.presentation.ui.login.data.PickerItem
import com.quanelor.presentation.ui.login.exception.OtherSelectionException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ProvincePickerViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val getBoardProvincesInteractor: GetBoardProvincesInteractor,
    private val getOtherBoardInfoInteractor: GetOtherBoardInfoInteractor,
    private val getStringResourceInteractor: GetStringResourceInteractor,
    getApplicationColorsInteractor: GetApplicationColorsInteractor,
    logScreenInteractor: LogScreenInteractor,
    getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
) : CommonBaseViewModel(
    applicationExceptionHandlingInteractor = applicationExceptionHandlingInteractor
) {
    /**
     * Loaded only when initPickerItems first reads it, which happens during init.
     */
    private val provinces: List<String> by lazy { getBoardProvincesInteractor.execute() }

    /**
     * Read for the label of the last picker item and again for the error message when that item is
     * confirmed.
     */
    private val otherBoardInfo: OtherBoardInfo by lazy { getOtherBoardInfoInteractor.execute() }

    val applicationConfig: ApplicationConfig

    val pickerItems: List<PickerItem>

    /**
     * Always holds one of the picker items, starting with the first entry of pickerItems.
     */
    val selectedItem: MutableStateFlow<PickerItem>

    val brandingColors: BrandingColors

    val message: String

    init {
        logScreenInteractor.execute(screen = Screen.ProvincePicker)
        applicationConfig = getCurrentApplicationConfigInteractor.execute()
        // Must run before the selection is set, because initDefaultSelection reads pickerItems and
        // would find it unset otherwise.
        pickerItems = initPickerItems()
        selectedItem = MutableStateFlow(value = initDefaultSelection())
        brandingColors = getApplicationColorsInteractor.execute()
        message = getViewMessage()
    }

    // Provinces followed by the trailing "other" entry
    private fun initPickerItems(): List<PickerItem> {
        val items = provinces.map { PickerItem.Selectable(it) }
        return mutableListOf<PickerItem>().apply {
            addAll(items)
            // Adding this entry means the list is never empty, even when there are no provinces.
            add(PickerItem.OtherSelection(label = otherBoardInfo.label))
        }
    }

    private fun getViewMessage(): String {
        return getStringResourceInteractor.execute(stringId = StringId.LOGIN_SELECT_STATE_TITLE)
    }

    /**
     * With provinces ["A", "B"] the items are A, B and then the "other" entry, so A is the
     * default; with no provinces the default is the "other" entry.
     */
    private fun initDefaultSelection(): PickerItem {
        return pickerItems.first()
    }

    fun onSelectionChange(item: PickerItem) {
        selectedItem.value = item
    }

    fun confirmSelection(): Job {
        return viewModelScope.launch {
            // Choosing the "other" entry raises an error that carries the configured message; any
            // other item goes on to the board picker, keyed by its label.
            when (selectedItem.value) {
                is PickerItem.OtherSelection -> sendException(
                    exception = OtherSelectionException(
                        message = otherBoardInfo.message
                    )
                )

                else -> _navigationEvent.send(
                    NavigationEvent.Launcher.navigateToBoardPicker(province = selectedItem.value.label)
                )
            }
        }
    }
}
