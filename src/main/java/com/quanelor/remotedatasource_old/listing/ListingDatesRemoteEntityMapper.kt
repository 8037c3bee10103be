/*
 * Builds ListingDates from the nested "dates" map of a listing payload, reading each date through
 * RemoteServiceUtil; the pac field comes from the "promise" key.
 */
package com.quanelor.remotedatasource_old.listing

import com.quanelor.data.listing.ListingDates
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class ListingDatesRemoteEntityMapper {

    fun toListingDates(data: Map<String, Any?>): ListingDates {
        // When the lookup returns null, an empty map is used so each date lookup still runs.
        val datesExploded = RemoteServiceUtil.getKeyValueAsMap("dates", data) ?: mapOf()
        return ListingDates(
            listing = RemoteServiceUtil.getKeyValueAsLocalDate("listing", datesExploded),
            comingSoonEnd = RemoteServiceUtil.getKeyValueAsLocalDate("comingSoonEnd", datesExploded),
            offMarket = RemoteServiceUtil.getKeyValueAsLocalDate("offMarket", datesExploded),
            contract = RemoteServiceUtil.getKeyValueAsLocalDate("contract", datesExploded),
            pac = RemoteServiceUtil.getKeyValueAsLocalDate("promise", datesExploded)
        )
    }

}
