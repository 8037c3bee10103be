package com.quanelor.core_old

object MathUtils {

    /**
     * Maps [value] linearly from the range [fromLow]..[fromHigh] to [toLow]..[toHigh]. The value is
     * not clamped, so a value outside the first range gives a value outside the second.
     */
    @JvmStatic
    fun map(value: Double, fromLow: Double, fromHigh: Double, toLow: Double, toHigh: Double): Double {
        if (fromHigh == fromLow) return toLow
        return toLow + (value - fromLow) * (toHigh - toLow) / (fromHigh - fromLow)
    }
}
