/*
 * Fetches the device location on demand and splits the outcome into two streams. Successful
 * coordinates go to a replaying shared flow. Location permission failures reach the screen through
 * a buffered channel. Any other failure is passed to the inherited exception handler through
 * sendException.
 */
package com.quanelor.presentation.ui.searchresult

import com.quanelor.data.common.Response
import com.quanelor.data.location.LatLng
import com.quanelor.data.location.LocationPermissionException
import com.quanelor.interactor.location.GetCurrentLocationInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel

import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.receiveAsFlow

class CurrentLocationViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val getCurrentLocationInteractor: GetCurrentLocationInteractor
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    /**
     * A channel-backed flow delivers each throwable to a single collector and buffers sends made
     * while nothing is collecting.
     */
    private val _exceptionThrowable = Channel<Throwable>(Channel.BUFFERED)
    val exceptionThrowable: Flow<Throwable> = _exceptionThrowable.receiveAsFlow()

    /**
     * Replay of one gives a new collector the latest location straight away. Dropping the oldest
     * value means emit never suspends.
     */
    private val _currentLocation =
        MutableSharedFlow<LatLng>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val currentLocation: SharedFlow<LatLng>
        get() = _currentLocation

    fun requestLocation() = viewModelScope.launch {
        val result = getCurrentLocationInteractor.execute()
        when (result) {
            is Response.Success -> _currentLocation.emit(result.value)
            else -> handleException(result as Response.Failure<LatLng>)
        }
    }

    // Permission errors go to the screen's own flow; everything else goes to the common handler.
    private suspend fun handleException(result: Response.Failure<LatLng>) {
        if (result.throwable !is LocationPermissionException) {
            sendException(result.throwable)
            return
        }
        _exceptionThrowable.send(result.throwable)
    }
}
