package com.quanelor.exception.service

/**
 * Service error with its own status code, built by [com.quanelor.exception.service.factory.ServiceExceptionFactory].
 */
class InvalidBoardIdException(
    requestKey: String,
    code: Int,
    title: String,
    errorMessage: String,
    detailedMessage: String
) : AppErrorGenericException(requestKey, code, title, errorMessage, detailedMessage)
