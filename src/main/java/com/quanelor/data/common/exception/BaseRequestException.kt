/*
 * An open exception that keeps the key of the request it belongs to.
 */
package com.quanelor.data.common.exception

import kotlinx.serialization.Serializable

@Serializable
open class BaseRequestException(val requestKey: String) : Exception()
