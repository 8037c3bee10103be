/*
 * Construction asks the web message controller to refresh if needed, so each new menu ViewModel
 * may start a refresh. The tab selection then flows one way, from goToTab into selectedTab for
 * observers.
 */
package com.alsavia.ui.mainmenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alsavia.data.WebMessage
import com.alsavia.ui.common.BaseViewModel
import com.alsavia.ui.mainmenu.startupaction.BaseMainMenuStartupAction
import com.alsavia.ui.message.WebMessageController
import com.quanelor.interactor_old.search.suggestion.IsAutoCompleteSuggestionEnabledInteractor

/**
 * State shared by the agent and client main menus: the selected tab, the startup action and the
 * web messages to show.
 */
abstract class BaseMainMenuViewModel(
    private val webMessageController: WebMessageController,
    protected val isAutoCompleteSuggestionEnabledInteractor: IsAutoCompleteSuggestionEnabledInteractor
) : BaseViewModel() {

    /**
     * Holds no value until goToTab is first called, so observers receive nothing before then.
     */
    private val _selectedTab = MutableLiveData<MainMenuTabKey>()
    val selectedTab: LiveData<MainMenuTabKey> get() = _selectedTab

    /**
     * Passes the controller's LiveData straight through; this class keeps no copy of the messages.
     */
    val webMessageList: LiveData<List<WebMessage>> get() = webMessageController.messageList

    private var startupAction: BaseMainMenuStartupAction? = null

    init {
        webMessageController.refreshWebMessagesIfNeeded()
    }

    fun setStartupAction(startupAction: BaseMainMenuStartupAction?) {
        this.startupAction = startupAction
    }

    /**
     * setValue must run on the main thread.
     */
    fun goToTab(tabKey: MainMenuTabKey) {
        _selectedTab.value = tabKey
    }
}
