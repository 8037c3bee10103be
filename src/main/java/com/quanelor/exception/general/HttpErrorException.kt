package com.quanelor.exception.general

import com.quanelor.exception.service.BaseRequestException

/**
 * Error exception to handle http errors.
 *
 * @param requestKey Request key that identifies the request.
 * @param statusCode Http status code of the failed request.
 * @param errorMessage Error message associated with the error.
 */
class HttpErrorException(requestKey: String, val statusCode: Int, private val errorMessage: String): BaseRequestException(requestKey) {

    /**
     * BaseRequestException builds IOException without a message, so this override is what makes
     * errorMessage appear as message.
     */
    override val message: String
        get() = errorMessage
}
