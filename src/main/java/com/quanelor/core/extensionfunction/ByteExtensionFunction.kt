/*
 * Formats a byte as two uppercase hex digits, so -1 gives "FF".
 */
package com.quanelor.core.extensionfunction

private val hexArray = "0123456789ABCDEF".toCharArray()

fun Byte.toHexString() : String {
    var hexChars = CharArray(2)
    // Masking maps negative bytes into 0..255.
    var v: Int = this.toInt() and 0xFF
    hexChars[0] = hexArray[v ushr 4]
    hexChars[1] = hexArray[v and 0x0F]
    return "" + hexChars[0] + hexChars[1]
}
