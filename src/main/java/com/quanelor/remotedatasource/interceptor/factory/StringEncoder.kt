/*
 * Turns raw bytes into encoded bytes; Base64StringEncoder is one implementation.
 */
package com.quanelor.remotedatasource.interceptor.factory

interface StringEncoder {
    fun encode(input: ByteArray): ByteArray
}
