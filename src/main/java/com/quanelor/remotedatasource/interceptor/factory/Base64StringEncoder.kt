/*
 * Encodes bytes to Base64 text, returned as bytes, with DEFAULT flags, which wrap lines.
 */
package com.quanelor.remotedatasource.interceptor.factory

import android.util.Base64

class Base64StringEncoder : StringEncoder {
    override fun encode(input: ByteArray): ByteArray = Base64.encode(input, Base64.DEFAULT)
}
