/*
 * Maps a list of remote listing summaries one by one through ListingSummaryMapper, keeping their
 * order and count; an empty list gives an empty list.
 */
package com.quanelor.datasource.remote.listing.mapper

import com.quanelor.data.listing.ListingSummary
import com.quanelor.datasource.remote.listing.response.ListingSummaryRemoteEntity

class ListingSummariesMapper(
    private val listingSummaryMapper: ListingSummaryMapper
) {

    fun toListings(remoteListings: List<ListingSummaryRemoteEntity>): List<ListingSummary> =
        remoteListings.map { listingSummaryMapper.toListing(it) }
}
