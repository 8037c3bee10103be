/*
 * Classifies failures as retryable by type alone. Connectivity loss, HTTP errors, request
 * timeouts, device-limit and device-deactivation exceptions return true; everything else returns
 * false.
 */
package com.quanelor.interactor.exception.impl

import com.quanelor.data.common.exception.communication.HttpErrorException
import com.quanelor.data.common.exception.communication.NoConnectivityException
import com.quanelor.data.common.exception.communication.RequestTimeoutException
import com.quanelor.data.common.exception.service.DeviceDeactivatedException
import com.quanelor.data.common.exception.service.DeviceLimitReachedException
import com.quanelor.interactor.exception.CanRetryExceptionInteractor

class CanRetryExceptionInteractorImpl : CanRetryExceptionInteractor {
    /**
     * The checks use is, so subclasses of these five types also count as retryable; the
     * exception's message or content is never inspected.
     */
    override fun execute(exception: Throwable): Boolean =
        exception is NoConnectivityException ||
        exception is HttpErrorException ||
        exception is DeviceLimitReachedException ||
        exception is DeviceDeactivatedException ||
        exception is RequestTimeoutException
}
