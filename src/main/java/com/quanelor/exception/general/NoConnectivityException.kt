package com.quanelor.exception.general

import com.quanelor.exception.service.BaseRequestException

/**
 * Error exception raised when a request cannot be sent because the device has no connectivity.
 *
 * @param requestKey Request key that identifies the request.
 */
class NoConnectivityException(requestKey: String = "") : BaseRequestException(requestKey)
