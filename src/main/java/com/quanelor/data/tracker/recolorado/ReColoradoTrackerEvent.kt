/*
 * Maps each action to its event string, which can differ from the name: VIEW_TOUR gives
 * virtualTourViews.
 */
package com.quanelor.data.tracker.recolorado

enum class ReColoradoTrackerEvent(val event: String) {
    VIEWS("views"),
    FAVORITES("favorites"),
    VIEW_TOUR("virtualTourViews"),
    DIRECTIONS("directions"),
    SHOWING("showings"),
    SHARE("shares")
}
