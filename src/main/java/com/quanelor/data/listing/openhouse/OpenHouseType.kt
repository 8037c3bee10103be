/*
 * Kinds of open house; EMPTY marks a blank record, which OpenHouse.isEmpty checks.
 */
package com.quanelor.data.listing.openhouse

enum class OpenHouseType {
    PUBLIC, MLS_WIDE, OFFICE_ONLY, EMPTY,
}
