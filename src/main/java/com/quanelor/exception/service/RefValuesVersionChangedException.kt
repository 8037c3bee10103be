package com.quanelor.exception.service

/**
 * Raised when the service answers with another ref values version than the one stored.
 *
 * @param requestKey Request key that identifies the request.
 */
class RefValuesVersionChangedException(requestKey: String) : BaseRequestException(requestKey)
