/*
 * Flattens status groups into deduplicated lists, keeping first-seen order.
 */
@file:JvmName("ListingStatusGroupKt")

package com.quanelor.data.listing.listingstatus

/**
 * Equality covers key and label, so one key with two labels yields two statuses.
 */
fun List<ListingStatusGroup>.toStatuses(): List<ListingStatus> =
    mutableListOf<ListingStatus>().apply {
        this@toStatuses.forEach { group ->
            addAll(group.statuses)
        }
    }.distinct()

fun List<ListingStatusGroup>.toKeys(): List<String> =
    map { group ->
        group.key
    }.distinct()

/**
 * Deduplicates again, since distinct statuses can share a key.
 */
fun List<ListingStatusGroup>.toStatusKeys(): List<String> =
    toStatuses().map { status ->
        status.key
    }.distinct()

fun List<ListingStatusGroup>.toTypes(): List<ListingStatusGroupType> =
    map { group ->
        group.type
    }.distinct()
