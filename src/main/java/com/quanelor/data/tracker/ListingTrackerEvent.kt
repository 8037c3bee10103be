/*
 * Pairs a listing's MLS number with its zip code for tracking.
 */
package com.quanelor.data.tracker

data class ListingTrackerEvent(
    val mlsNumber: String,
    val zipCode: String
)
