/*
 * Forwards a user-info update to the interactor inside viewModelScope and returns the Job, so
 * callers can wait on or cancel it; the scope cancels the work when the ViewModel is cleared.
 */
package com.alsavia.ui.userinfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quanelor.data.UserInfo
import com.quanelor.interactor.user.current.SetCurrentUserInfoInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserInfoViewModel(private val setCurrentUserInfoInteractor: SetCurrentUserInfoInteractor) : ViewModel() {
    fun updateUserInfo(userInfo: UserInfo): Job {
        return viewModelScope.launch {
            setCurrentUserInfoInteractor.execute(userInfo = userInfo)
        }
    }
}
