/*
 * Maps booleans to the string keys "0" and "1" through fromBoolean.
 */
package com.quanelor.data

enum class BinaryValue(val key: String) {
    FALSE("0"),
    TRUE("1"),
    ;

    companion object {
        @JvmStatic
        fun fromBoolean(pBoolean: Boolean): BinaryValue {
            return if (pBoolean) {
                TRUE
            } else {
                FALSE
            }
        }
    }
}
