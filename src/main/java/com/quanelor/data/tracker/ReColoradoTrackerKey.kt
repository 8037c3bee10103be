/*
 * Pairs each tracked listing interaction with the string key that names it.
 */
package com.quanelor.data.tracker

enum class ReColoradoTrackerKey(val key: String) { // KEEP CLASS ENUM!!
    VIEWS("views"),
    FAVORITES("favorites"),
    VIEW_TOUR("virtualTourViews"),
    DIRECTIONS("directions"),
    SHOWING("showings"),
    SHARE("shares")
}
