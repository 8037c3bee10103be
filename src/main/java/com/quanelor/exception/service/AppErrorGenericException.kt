package com.quanelor.exception.service

/**
 * Error exception to handle app errors.
 *
 * @param requestKey Request key that identifies the request.
 * @param code Internal app code associated to the error.
 * @param title Internal app title associated to the error.
 * @param errorMessage Basic message associated to the error.
 * @param detailedMessage Detailed message associated to the error.
 */
open class AppErrorGenericException(
    requestKey: String,
    val code: Int,
    val title: String,
    private val errorMessage: String,
    val detailedMessage: String
) : BaseRequestException(requestKey) {

    /**
     * Only errorMessage shows up as message. Code, title and detailedMessage have to be read from
     * their own properties.
     */
    override val message: String
        get() = errorMessage
}
