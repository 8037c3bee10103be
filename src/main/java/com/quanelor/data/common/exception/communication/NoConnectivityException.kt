/*
 * A response failure that carries only a request key, so its message stays empty.
 */
package com.quanelor.data.common.exception.communication

class NoConnectivityException(requestKey: String = "") : BaseResponseException(requestKey)
