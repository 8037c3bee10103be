/*
 * A response failure that passes its request key and message up unchanged.
 */
package com.quanelor.data.common.exception.communication

class RequestTimeoutException(requestKey: String = "", message: String = "") :
    BaseResponseException(requestKey, message)
