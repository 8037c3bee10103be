/*
 * Wraps a list of offices, exposing its emptiness and size.
 */
package com.quanelor.data.user.office

class Offices(val entries: List<Office>) {

    val isEmpty: Boolean
        get() {
            return entries.isEmpty()
        }

    fun count(): Int {
        return entries.size
    }
}
