/*
 * Client flavour of the main menu that adds two unread counters on top of the shared base state.
 */
package com.alsavia.ui.mainmenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alsavia.ui.message.WebMessageController
import com.quanelor.interactor_old.search.suggestion.IsAutoCompleteSuggestionEnabledInteractor

/**
 * The client's main menu, with the unread counts its badges follow.
 */
class MainMenuClientViewModel(
    webMessageController: WebMessageController,
    isAutoCompleteSuggestionEnabledInteractor: IsAutoCompleteSuggestionEnabledInteractor
) : BaseMainMenuViewModel(webMessageController, isAutoCompleteSuggestionEnabledInteractor) {

    /**
     * Read-only outside this class; the private mutable backing fields keep all writes here, and
     * observers receive nothing until a value is set.
     */
    private val _unreadMessageCount = MutableLiveData<Int>()
    val unreadMessageCount: LiveData<Int> get() = _unreadMessageCount

    private val _unreadAgentSuggestionCount = MutableLiveData<Int>()
    val unreadAgentSuggestionCount: LiveData<Int> get() = _unreadAgentSuggestionCount
}
