/*
 * Enumerates listing option bar actions, each mapped to a lowercase snake_case key. Kotlin allows
 * the trailing comma after the last entry.
 */
package com.quanelor.data_old.tracker

enum class ListingOptionBarTrackerEvent(val key: String) {
    ADD_TO_CART("add_to_cart"),
    SEND_BY_SMS("send_by_sms"),
    SEND_BY_EMAIL("send_by_email"),
    SEND_TO_MESSAGE("send_to_message"),
    PRINT("print"),
    COMPARABLE("comparable"),
    SHOWING_REQUEST("showing_request"),
    LISTING_EDIT("listing_edit"),
}
