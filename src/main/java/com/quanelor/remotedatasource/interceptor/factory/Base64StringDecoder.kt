/*
 * Decodes a Base64 string into raw bytes with Android's DEFAULT Base64 flags.
 */
package com.quanelor.remotedatasource.interceptor.factory

import android.util.Base64

class Base64StringDecoder : StringDecoder {
    override fun decode(input: String): ByteArray = Base64.decode(input, Base64.DEFAULT)
}
