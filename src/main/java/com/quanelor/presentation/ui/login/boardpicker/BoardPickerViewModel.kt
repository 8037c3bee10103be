/*
 * Backs a screen where the user picks a board for a province and then starts the matching login
 * flow. During construction it logs the screen, builds picker items from the province's boards
 * plus a trailing "other" entry, and selects the first item. The UI reports choices through
 * onSelectionChange and then calls confirmSelection. That either emits an OtherSelectionException,
 * or maps the selection back to a Board by position and, depending on the application type, sends
 * a navigation event or an exception through the base view model.
 */
package com.quanelor.presentation.ui.login.boardpicker

import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.application.screen.Screen
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.application.type.ApplicationType
import com.quanelor.data.board.Board
import com.quanelor.data.board.OtherBoardInfo
import com.quanelor.data.branding.BrandingColors
import com.quanelor.data.common.Response
import com.quanelor.interactor.application.config.GetApplicationColorsInteractor
import com.quanelor.interactor.application.screen.LogScreenInteractor
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.application.type.GetApplicationTypeInteractor
import com.quanelor.interactor.board.GetBoardsForProvinceInteractor
import com.quanelor.interactor.board.GetOtherBoardInfoInteractor
import com.quanelor.interactor.branding.BrokerLinkActivationMessageInitializerInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.signin.ConsumerGuestSignInInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import com.quanelor.presentation.ui.launcher.NavigationEvent
import com.quanelor.presentation.ui.login.data.PickerItem
import com.quanelor.presentation.ui.login.exception.OtherSelectionException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BoardPickerViewModel(
    val province: String,
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    getBoardsForProvinceInteractor: GetBoardsForProvinceInteractor,
    private val getOtherBoardInfoInteractor: GetOtherBoardInfoInteractor,
    private val getApplicationTypeInteractor: GetApplicationTypeInteractor,
    private val consumerGuestSignInInteractor: ConsumerGuestSignInInteractor,
    private val brokerLinkActivationMessageInitializerInteractor: BrokerLinkActivationMessageInitializerInteractor,
    private val getStringResourceInteractor: GetStringResourceInteractor,
    getApplicationColorsInteractor: GetApplicationColorsInteractor,
    logScreenInteractor: LogScreenInteractor
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    /**
     * Boards for the province, loaded once and reused both for building
     * [pickerItems] and for resolving the selected board.
     */
    private val _boards: List<Board> by lazy {
        // Evaluated on first access, which happens while initPickerItems runs during construction,
        // so the lookup runs once per view model.
        getBoardsForProvinceInteractor.execute(province)
    }


    init {
        // Runs once per instance, before the remaining property initializers below it.
        logScreenInteractor.execute(Screen.BoardPicker)
    }


    private val otherBoardInfo: OtherBoardInfo by lazy {
        getOtherBoardInfoInteractor.execute()
    }

    /**
     * One selectable item per board, followed by the "other" selection.
     */
    val pickerItems: List<PickerItem> = initPickerItems()

    /**
     * This must be declared after pickerItems, because initializers run in declaration order.
     * first() cannot fail, since the list always ends with the "other" entry. With no boards, the
     * default selection is that entry.
     */
    val selectedItem = MutableStateFlow(initDefaultSelection())

    val brandingColors: BrandingColors = getApplicationColorsInteractor.execute()

    val message: String = getStringResourceInteractor.execute(StringId.LOGIN_SELECT_BOARD_TITLE)

    private fun initPickerItems(): List<PickerItem> {
        val list = mutableListOf<PickerItem>()
        // Boards come first and keep their order, so picker index i matches _boards[i].
        // getBoardFromSelectedItem relies on this.
        list.addAll(_boards.map {
            PickerItem.Selectable(it.boardName)
        })
        list.add(PickerItem.OtherSelection(otherBoardInfo.label))
        return list.toList()
    }

    /**
     * The [PickerItem] marked as selected when the screen opens up.
     */
    private fun initDefaultSelection() = pickerItems.first()

    /**
     * Function passed up by the UI to allow the VM to update any value
     * associated with the current selected picker item.
     */
    fun onSelectionChange(item: PickerItem) {
        selectedItem.value = item
    }

    /**
     * When a [PickerItem] is selected and the confirm button is clicked, we either
     * report the other-board message or continue the login flow with the associated board.
     */
    fun confirmSelection(): Job = viewModelScope.launch {
        // The "other" entry has no Board behind it, so its configured message is reported as an
        // exception instead of starting a login.
        if (selectedItem.value is PickerItem.OtherSelection) {
            sendException(OtherSelectionException(otherBoardInfo.message))
        } else {
            handleSingleBoardLoginFlow(getBoardFromSelectedItem())
        }

    }

    private fun getBoardFromSelectedItem(): Board {
        // Example: boards A and B give items [A, B, Other]; selecting B gives index 1, which
        // resolves to _boards[1]. This is only reached when the selection is not the "other"
        // entry.
        val index = pickerItems.indexOf(selectedItem.value)
        return _boards[index]
    }

    private suspend fun handleSingleBoardLoginFlow(board: Board) {
        when (val applicationType = getApplicationTypeInteractor.execute()) {
            is ApplicationType.Hybrid -> {
                // Hybrid apps pass the board id on to the application type picker, which chooses
                // between the agent and consumer flows.
                _navigationEvent.send(NavigationEvent.Launcher.navigateToApplicationTypePicker(board.id, false))
            }
            is ApplicationType.Agent -> {
                handleAgentLoginFlow(board)
            }
            is ApplicationType.Consumer -> {
                handleConsumerLoginFlow(applicationType.consumerConfig, board)
            }
        }
    }

    private suspend fun handleAgentLoginFlow(board: Board) {
        // Only an exact "oauth" value selects the OAuth form; every other value falls through to
        // the native login form.
        if (board.encryptionAlgo == "oauth") {
            _navigationEvent.send(NavigationEvent.Launcher.navigateToAgentOauthLoginForm(board.id))
        } else {
            _navigationEvent.send(NavigationEvent.Launcher.navigateToAgentNativeLoginForm(board.id))
        }
    }

    private suspend fun handleConsumerLoginFlow(
        consumerConfig: ApplicationConfig.ConsumerConfig,
        board: Board
    ) {
        when (consumerConfig) {
            is ApplicationConfig.ConsumerConfig.GuestConfig -> {
                // Guest sign-in is awaited before navigating, so the splash screen opens only
                // after this call returns.
                consumerGuestSignInInteractor.execute(board)
                _navigationEvent.send(NavigationEvent.Launcher.navigateToPostLoginSplashScreen)
            }
            else -> {
                val response = brokerLinkActivationMessageInitializerInteractor.execute()
                // A response that is neither Success nor Failure sends nothing, leaving the user
                // on this screen.
                if (response is Response.Success) {
                    _navigationEvent.send(NavigationEvent.Launcher.navigateToConsumerLoginForm(board.id))
                } else if (response is Response.Failure) {
                    sendException(response.throwable)
                }
            }
        }
    }
}
