package com.quanelor.core.extensionfunction

import kotlinx.datetime.Instant

/**
 * Parses an instant whose trailing offset is written without colons (e.g. `+0200`).
 */
fun Instant.Companion.parseWithBasicOffset(string: String): Instant {
    // Index of the first character of the trailing run of digits
    val trailingDigitsStart = string.indexOfLast { !it.isDigit() } + 1
    // Two or fewer trailing digits need no colons, so the string is parsed unchanged.
    if (string.length - trailingDigitsStart <= 2) {
        return Instant.parse(string)
    }
    // The first two digits are kept, then each further pair gets a colon, so +0200 becomes +02:00.
    var newString = string.substring(0, trailingDigitsStart + 2)
    for (pairStart in (trailingDigitsStart + 2) until string.length step 2) {
        newString += ":" + string.substring(pairStart, pairStart + 2)
    }
    return Instant.parse(newString)
}
