/*
 * Agent flavour of the main menu: besides the base setup, it starts a user info refresh on
 * creation and exposes the repository's refresh signal as userPermissionRefreshed.
 */
package com.alsavia.ui.mainmenu

import androidx.lifecycle.LiveData
import com.alsavia.repository.UserInfoRepository
import com.alsavia.ui.message.WebMessageController
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor
import com.quanelor.interactor.user.current.GetCurrentUserInfoInteractor
import com.quanelor.interactor_old.search.suggestion.IsAutoCompleteSuggestionEnabledInteractor

/**
 * The agent's main menu; refreshes the user's info (and so the permissions) when created.
 */
class MainMenuAgentViewModel(
    private val getCurrentUserInfoInteractor: GetCurrentUserInfoInteractor,
    private val isBrandingAvailableInteractor: IsBrandingAvailableInteractor,
    isAutoCompleteSuggestionEnabledInteractor: IsAutoCompleteSuggestionEnabledInteractor,
    webMessageController: WebMessageController,
    private val userInfoRepository: UserInfoRepository
) : BaseMainMenuViewModel(webMessageController, isAutoCompleteSuggestionEnabledInteractor) {

    val userPermissionRefreshed: LiveData<Boolean> get() = userInfoRepository.userInfoRefreshed

    /**
     * The base class init runs first, so the web message refresh is requested before this user
     * info refresh; each new instance refreshes again.
     */
    init {
        userInfoRepository.refreshUserInfo()
    }
}
