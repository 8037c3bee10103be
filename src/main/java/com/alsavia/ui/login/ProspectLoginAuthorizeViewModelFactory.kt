/*
 * Factory that ignores modelClass and returns a ProspectLoginAuthorizeViewModel wired with two
 * interactors resolved from Koin.
 */
package com.alsavia.ui.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quanelor.interactor.oauth.AuthorizeInteractor
import com.quanelor.interactor.oauth.ClearCurrentAuthorizationInfoInteractor
import org.koin.java.KoinJavaComponent

/**
 * Builds [ProspectLoginAuthorizeViewModel] with its interactors taken from Koin.
 */
class ProspectLoginAuthorizeViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Koin's inject gives a lazy delegate, so both interactors are resolved only when the
        // constructor call below reads them.
        val authorizeInteractor: AuthorizeInteractor by KoinJavaComponent.inject(AuthorizeInteractor::class.java)
        val clearCurrentAuthorizationInfoInteractor: ClearCurrentAuthorizationInfoInteractor by KoinJavaComponent.inject(
            ClearCurrentAuthorizationInfoInteractor::class.java
        )
        // Because the cast is unchecked, a request for any other ViewModel class still receives
        // this one.
        return ProspectLoginAuthorizeViewModel(
            authorizeInteractor = authorizeInteractor,
            clearCurrentAuthorizationInfoInteractor = clearCurrentAuthorizationInfoInteractor
        ) as T
    }
}
