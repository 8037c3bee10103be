package com.quanelor.core.extensionfunction

import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.roundToLong

/**
 * Round to [numFractionDigits] position after the decimal separator.
 */
fun Double.roundTo(numFractionDigits: Int): Double {
    val factor = 10.0.pow(numFractionDigits.toDouble())
    // With 3.14159 and 2 digits, 314.159 rounds to 314, which gives 3.14. NaN throws in
    // roundToLong.
    return (this * factor).roundToLong() / factor
}

/**
 * Returns `true` if this instance represents mathematically an integer value,
 * i.e. has no fractional part.
 *
 */
val Double.isIntegerValue: Boolean
    get() = this % 1.0 == 0.0

/**
 * Converts degree value to radian value.
 *
 */
fun Double.toRadians(): Double {
    // 180.0 gives PI.
    return this / 180 * PI
}
