/*
 * A response failure that adds a status code, which is zero when none is given.
 */
package com.quanelor.data.common.exception.communication

class HttpErrorException(requestKey: String = "", val statusCode: Int = 0, message: String = "") :
    BaseResponseException(requestKey, message)
