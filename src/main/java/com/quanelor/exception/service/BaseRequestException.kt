package com.quanelor.exception.service

import java.io.IOException

/**
 * Base error exception to handle request errors.
 *
 * @param requestKey Request key that identifies the request.
 */
open class BaseRequestException(val requestKey: String): IOException()
