/*
 * Turns a text into raw bytes; Base64StringDecoder is one implementation.
 */
package com.quanelor.remotedatasource.interceptor.factory

interface StringDecoder {
    fun decode(input: String): ByteArray
}
