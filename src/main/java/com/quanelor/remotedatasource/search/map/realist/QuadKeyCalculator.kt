package com.quanelor.remotedatasource.search.map.realist

class QuadKeyCalculator {
    // Builds a tile quad key: one digit per zoom level, from the x and y bits at that level
    fun compute(x: Int, y: Int, zoom: Int): String {
        val builder = StringBuilder()
        // For x=3, y=5, zoom=3 this yields "213"; zoom 0 or less yields an empty string.
        for (i in zoom downTo 1) {
            var digit: Int = 0
            val mask = 1 shl (i - 1)
            if ((x and mask) != 0) {
                digit++
            }
            if ((y and mask) != 0) {
                digit++
                digit++
            }
            builder.append("" + digit)
        }
        return builder.toString()
    }
}
