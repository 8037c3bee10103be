/*
 * Encodes tile coordinates x and y at a zoom level as a quadkey string, with one digit per zoom
 * level.
 */
package com.quanelor.interactor.searchresult.map.maptile.impl

import com.quanelor.interactor.searchresult.map.maptile.QuadKeyCalculatorInteractor

class QuadKeyCalculatorInteractorImpl : QuadKeyCalculatorInteractor {

    override fun execute(x: Int, y: Int, zoom: Int): String {
        val quadKey = StringBuilder()
        var i = zoom
        while (i > 0) {
            var digit = 0
            // Infix shl binds more loosely than minus, so this is 1 shl (i - 1). The first pass
            // tests the highest bit, which is bit zoom - 1.
            val mask = 1 shl i - 1
            if (x and mask != 0) {
                digit++
            }
            if (y and mask != 0) {
                digit++
                digit++
            }
            // Each digit is the x bit plus twice the y bit. For example, x=3, y=5, zoom=3 gives
            // "213". A zoom of zero or less gives an empty string.
            quadKey.append("" + digit)
            i--
        }

        return quadKey.toString()
    }
}
