/*
 * Maps the two permission kinds, contacts and location, to their string keys.
 */
package com.quanelor.data_old.tracker

enum class PermissionTypeTrackingEvent(val key: String) {
    PERMISSION_READ_CONTACT("contacts"),
    PERMISSION_ACCESS_LOCATION("location")
}
