/*
 * A base throwable for response failures, holding a request key and a message that both default to
 * empty.
 */
package com.quanelor.data.common.exception.communication

open class BaseResponseException(
    val requestKey: String = "",
    override val message: String = ""
) : Throwable()
