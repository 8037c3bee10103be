/*
 * Int parity checks; isOdd uses != 0 because -3 % 2 is -1.
 */
package com.quanelor.core.util.impl

fun isEven(value: Int): Boolean {
    return value % 2 == 0
}

fun isOdd(value: Int): Boolean {
    return value % 2 != 0
}
