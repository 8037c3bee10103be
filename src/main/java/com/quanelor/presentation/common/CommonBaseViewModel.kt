/*
 * Adds a loading flag, a buffered channel of navigation events read as a flow, and exception
 * reporting that goes to the exception-handling interactor.
 */
package com.quanelor.presentation.common

import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.ui.launcher.NavigationEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

open class CommonBaseViewModel(
    val applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
) : BaseViewModel() {

    /**
     * Subclasses write _loading, and observers read the read-only loading view of it.
     */
    val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    /**
     * Return a flow with navigation events that can be observed by fragments/Compose
     */
    val _navigationEvent = Channel<NavigationEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to exactly one collector, so several collectors split the
     * events between them.
     */
    val navigationEvent: Flow<NavigationEvent> = _navigationEvent.receiveAsFlow()

    open suspend fun sendException(exception: Throwable) {
        applicationExceptionHandlingInteractor.execute(exception)
    }
}
