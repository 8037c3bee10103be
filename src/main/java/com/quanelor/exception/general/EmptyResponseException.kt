package com.quanelor.exception.general

import com.quanelor.exception.service.BaseRequestException

/**
 * Error exception raised when a request gets a response without a body.
 *
 * @param requestKey Request key that identifies the request.
 */
class EmptyResponseException(requestKey: String) : BaseRequestException(requestKey)
