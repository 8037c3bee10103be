/*
 * Creates UserInfoViewModel whatever class is requested, resolving the set-user-info interactor
 * from Koin on each create call and passing it in through the constructor.
 */
package com.alsavia.ui.userinfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quanelor.interactor.user.current.SetCurrentUserInfoInteractor
import org.koin.java.KoinJavaComponent

class UserInfoViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val setCurrentUserInfoInteractor: SetCurrentUserInfoInteractor by KoinJavaComponent.inject(SetCurrentUserInfoInteractor::class.java)
        return UserInfoViewModel(setCurrentUserInfoInteractor = setCurrentUserInfoInteractor) as T
    }
}
