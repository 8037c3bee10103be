/*
 * Turns a service error code, together with its key, title, message and details, into a typed
 * exception. fromErrorCode matches the code against the private constants in the companion object
 * and passes all five values unchanged to the matching subclass. A code with no constant falls to
 * the base AppErrorGenericException instead. The factory keeps no state, so one instance can serve
 * any number of calls.
 */
package com.quanelor.exception.service.factory

import com.quanelor.exception.service.AgentDisabledException
import com.quanelor.exception.service.AppErrorGenericException
import com.quanelor.exception.service.BoardIdChangedException
import com.quanelor.exception.service.DeviceDeactivatedException
import com.quanelor.exception.service.DeviceLimitReachedException
import com.quanelor.exception.service.InvalidBoardIdException
import com.quanelor.exception.service.InvalidCredentialException
import com.quanelor.exception.service.InvalidOauthException
import com.quanelor.exception.service.InvalidPublicAccessCodeException
import com.quanelor.exception.service.PublicAccessCodeDisabledException
import com.quanelor.exception.service.UserNotFoundException
import com.quanelor.exception.service.WarningException

/**
 * Maps the error code of a service status to its exception; an unknown code gives a plain
 * [AppErrorGenericException]. The codes are the ones of
 * [com.quanelor.data.common.exception.service.ServiceErrorType].
 */
class ServiceExceptionFactory {

    /**
     * The result is never null, and an unknown code still yields an exception. For example, code
     * 1031 lies between PUBLIC_ACCESS_CODE_DISABLED and AGENT_DISABLED but matches no branch, so
     * it reaches else and returns a plain AppErrorGenericException carrying 1031.
     */
    fun fromErrorCode(
        errorCode: Int,
        serviceKey: String,
        errorTitle: String,
        errorMessage: String,
        errordetails: String
    ): AppErrorGenericException = when (errorCode) {
        // Each branch passes serviceKey as the exception's requestKey, so the typed error still
        // names the request that failed.
        INVALID_OAUTH -> InvalidOauthException(serviceKey, errorCode, errorTitle, errorMessage, errordetails)
        USER_NOT_FOUND -> UserNotFoundException(serviceKey, errorCode, errorTitle, errorMessage, errordetails)
        INVALID_CREDENTIALS -> InvalidCredentialException(serviceKey, errorCode, errorTitle, errorMessage, errordetails)
        BOARD_ID_INVALID -> InvalidBoardIdException(serviceKey, errorCode, errorTitle, errorMessage, errordetails)
        BOARD_ID_CHANGED -> BoardIdChangedException(serviceKey, errorCode, errorTitle, errorMessage, errordetails)
        PUBLIC_ACCESS_CODE_DISABLED -> PublicAccessCodeDisabledException(serviceKey, errorCode, errorTitle, errorMessage, errordetails)
        AGENT_DISABLED -> AgentDisabledException(serviceKey, errorCode, errorTitle, errorMessage, errordetails)
        PUBLIC_ACCESS_CODE_NOT_VALID -> InvalidPublicAccessCodeException(serviceKey, errorCode, errorTitle, errorMessage, errordetails)
        DEVICE_LIMIT_REACHED -> DeviceLimitReachedException(serviceKey, errorCode, errorTitle, errorMessage, errordetails)
        DEVICE_DEACTIVATED -> DeviceDeactivatedException(serviceKey, errorCode, errorTitle, errorMessage, errordetails)
        WARNING -> WarningException(serviceKey, errorCode, errorTitle, errorMessage, errordetails)
        else -> AppErrorGenericException(serviceKey, errorCode, errorTitle, errorMessage, errordetails)
    }

    /**
     * Changing a value here changes which exception type a code produces. If two constants shared
     * one value, the first matching branch in the when would win and the later one would never be
     * reached.
     */
    companion object {
        private const val WARNING = 1
        private const val INVALID_OAUTH = 99
        private const val USER_NOT_FOUND = 1002
        private const val INVALID_CREDENTIALS = 1005
        private const val DEVICE_LIMIT_REACHED = 1023
        private const val DEVICE_DEACTIVATED = 1024
        private const val BOARD_ID_INVALID = 1028
        private const val BOARD_ID_CHANGED = 1029
        private const val PUBLIC_ACCESS_CODE_DISABLED = 1030
        private const val AGENT_DISABLED = 1032
        private const val PUBLIC_ACCESS_CODE_NOT_VALID = 1034
    }
}
