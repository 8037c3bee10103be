/*
 * Runs the authorization step of the prospect login. authorize passes the redirect URL to the
 * interactor inside viewModelScope. It posts a successful AuthorizationInfo to a SingleLiveEvent,
 * or posts the failure's throwable to the exception LiveData inherited from BaseViewModelZ.
 */
package com.alsavia.ui.login

import androidx.lifecycle.viewModelScope

import com.quanelor.data.AuthorizationInfo
import com.quanelor.data.Response
import com.quanelor.interactor.oauth.AuthorizeInteractor
import com.quanelor.interactor.oauth.ClearCurrentAuthorizationInfoInteractor
import com.alsavia.ui.common.BaseViewModelZ
import com.alsavia.ui.common.SingleLiveEvent

import kotlinx.coroutines.launch

class ProspectLoginAuthorizeViewModel (
    private val authorizeInteractor: AuthorizeInteractor,
    private val clearCurrentAuthorizationInfoInteractor: ClearCurrentAuthorizationInfoInteractor
) : BaseViewModelZ() {

    private val _authorizationInfo = SingleLiveEvent<AuthorizationInfo>()
    val authorizationInfo: SingleLiveEvent<AuthorizationInfo> = _authorizationInfo

    fun authorize(redirectUrl: String) {
        viewModelScope.launch {
            when (val response = authorizeInteractor.execute(redirectUrl)) {
                is Response.Success -> {
                    _authorizationInfo.postValue(response.value)
                }
                is Response.Failure -> {
                    _exception.postValue(response.throwable)
                }
            }
        }
    }

    /**
     * Runs on the caller's thread rather than in viewModelScope, so the clearing happens before
     * this method returns.
     */
    fun clearCurrentAuthorizationInfo() {
        clearCurrentAuthorizationInfoInteractor.execute()
    }
}
