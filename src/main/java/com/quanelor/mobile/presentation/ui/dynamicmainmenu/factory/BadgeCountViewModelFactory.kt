/*
 * Builds a BadgeCountViewModel for ViewModelProvider and takes its two interactors from the Koin
 * container instead of receiving them as constructor arguments.
 */
package com.quanelor.mobile.presentation.ui.dynamicmainmenu.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quanelor.interactor.badges.GetBadgeInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.ui.user.BadgeCountViewModel
import org.koin.java.KoinJavaComponent

class BadgeCountViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each `by inject` delegate is lazy, so Koin resolves it only when it is read as a
        // constructor argument below.
        val exceptionHandlingInteractor: ApplicationExceptionHandlingInteractor by KoinJavaComponent.inject(
            ApplicationExceptionHandlingInteractor::class.java
        )
        val getBadgeInteractor: GetBadgeInteractor by KoinJavaComponent.inject(
            GetBadgeInteractor::class.java
        )
        return BadgeCountViewModel(
            applicationExceptionHandlingInteractor = exceptionHandlingInteractor,
            getBadgeInteractor = getBadgeInteractor
        ) as T
    }
}
