/*
 * Represents an outcome as either a Success carrying a value or a Failure carrying a throwable.
 */
package com.quanelor.data.common

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
sealed class Response<out T> {
    @Serializable
    data class Success<out T>(
        val value: T
    ) : Response<T>()

    @Serializable
    data class Failure<out T>(
        @Contextual val throwable: Throwable
    ) : Response<T>()
}
