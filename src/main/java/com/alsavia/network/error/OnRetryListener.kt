/*
 * Functional interface with one callback taking no arguments, so a Kotlin lambda can implement it.
 */
package com.alsavia.network.error

fun interface OnRetryListener {
    fun onRetry()
}
