/*
 * Turns a service response status into an exception thrown back to the caller, or returns normally
 * when the status reports no error. execute first compares the stored reference values version
 * with the one in the status, then falls back to the status code, which the factory maps to a
 * concrete ApplicationException. An invalid service URL is recorded as the override before that
 * exception is thrown.
 */
package com.quanelor.interactor.service.exception.impl

import com.quanelor.data.common.RequestIdentifier
import com.quanelor.data.common.ResponseStatus
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.data.common.exception.service.RefValuesVersionChangedException
import com.quanelor.interactor.refvalues.version.GetCurrentRefValuesVersionInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionFactory
import com.quanelor.interactor.service.exception.ApplicationExceptionInteractor
import com.quanelor.interactor.service.url.SetOverriddenHttpsUrlInteractor

class ApplicationExceptionInteractorImpl(
    private val applicationExceptionFactory: ApplicationExceptionFactory,
    private val getCurrentRefValuesVersionInteractor: GetCurrentRefValuesVersionInteractor,
    private val setOverriddenHttpsUrlInteractor: SetOverriddenHttpsUrlInteractor
) : ApplicationExceptionInteractor {

    override fun execute(request: RequestIdentifier, status: ResponseStatus) {
        // The version check runs before the code check, so a newer reference values version throws
        // even when the status code itself reports success.
        if (mustHandleRefValuesVersionChange(request, status.refValuesVersion)) {
            throw RefValuesVersionChangedException()
        }

        // A code of zero or below counts as no error, and the method returns without throwing.
        if (status.code > 0) {
            val applicationException = applicationExceptionFactory.create(status)
            if (applicationException is InvalidServiceUrlException) {
                setOverriddenHttpsUrlInteractor.execute(applicationException.httpsUrl)
            }
            throw applicationException
        }
    }

    /**
     * Throw RefValuesVersionChangedException only when
     * current >= 1 && current < serviceVersion && request is allowed to trigger refresh.
     */
    private fun mustHandleRefValuesVersionChange(
        request: RequestIdentifier,
        serviceRefValuesVersion: Long
    ): Boolean {
        // Example: a stored version of 3 and a service version of 5 on a supported request gives
        // true; 5 and 5 gives false, and a stored version of 0 gives false for any service
        // version.
        val currentRefValuesVersion = getCurrentRefValuesVersionInteractor.execute()
        return currentRefValuesVersion >= 1L &&
                currentRefValuesVersion < serviceRefValuesVersion &&
                request.isRefValuesChangedSupported()
    }

    /**
     * The seven identifiers listed never trigger a refresh, and every other identifier does.
     */
    private fun RequestIdentifier.isRefValuesChangedSupported() = when (this) {
        RequestIdentifier.GET_BOARDS -> false
        RequestIdentifier.GET_BRANDING_ACCESS_CODE -> false
        RequestIdentifier.ACTIVATE_BROKER_LINK -> false
        RequestIdentifier.GET_ACTIVATE_BROKER_LINK_MSG -> false
        RequestIdentifier.AUTHORIZE -> false
        RequestIdentifier.GET_AGENT_USER_INFO -> false
        RequestIdentifier.ADD_LEAD -> false
        else -> true
    }

}
