/*
 * Loads agent user info for the UI and can save new info. loadUserInfo fetches the info and then
 * the COMMON_HI string, and publishes both together as one UserInfoState, so observers never see a
 * greeting without its user. updateUserInfo only passes data to the set interactor and leaves the
 * exposed state unchanged. Join its returned Job before calling loadUserInfo to see the saved
 * values.
 */
package com.quanelor.presentation.ui.user

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.user.AgentUserInfo
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.branding.SetAgentUserInfoInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.user.GetAgentUserInfoInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class UserInfoViewModel constructor(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val setAgentUserInfoInteractor: SetAgentUserInfoInteractor,
    private val getAgentUserInfoInteractor: GetAgentUserInfoInteractor,
    private val getStringResourceInteractor: GetStringResourceInteractor
) : CommonBaseViewModel(
    applicationExceptionHandlingInteractor = applicationExceptionHandlingInteractor
) {
    /**
     * Holds the default UserInfoState until the first load emits.
     */
    private val _userInfo = MutableStateFlow(UserInfoState())
    val userInfo: StateFlow<UserInfoState>
        get() = _userInfo

    fun updateUserInfo(agentUserInfo: AgentUserInfo): Job = viewModelScope.launch {
        setAgentUserInfoInteractor.execute(agentUserInfo)
    }

    fun loadUserInfo(): Job = viewModelScope.launch {
        val userInfo = getAgentUserInfoInteractor.execute()

        val welcome = getStringResourceInteractor.execute(StringId.COMMON_HI)

        // A StateFlow keeps only the newest value, and an equal state is not delivered to
        // observers again.
        _userInfo.emit(
            UserInfoState(
                welcomeString = welcome,
                userInfo = userInfo
            )
        )
    }
}
