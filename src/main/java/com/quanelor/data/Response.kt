/*
 * Wraps an outcome as either a Success holding a value or a Failure holding a Throwable.
 */
package com.quanelor.data

sealed class Response<T> {
    data class Success<T>(val value: T) : Response<T>()
    data class Failure<T>(val throwable: Throwable) : Response<T>()
}
