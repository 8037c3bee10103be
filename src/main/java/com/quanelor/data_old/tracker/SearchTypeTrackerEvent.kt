/*
 * Maps the three search types to lowercase keys with no separators between words.
 */
package com.quanelor.data_old.tracker

enum class SearchTypeTrackerEvent(val key: String) {
    MAP("mapsearch"),
    ADVANCED("advancedsearch"),
    MLS("mlssearch")
}
