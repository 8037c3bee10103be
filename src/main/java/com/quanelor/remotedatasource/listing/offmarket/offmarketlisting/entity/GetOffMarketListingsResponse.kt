package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * strict = false lets unknown elements and attributes under PROPERTIES be skipped instead of
 * failing the parse. The annotations sit on both field and constructor parameter so SimpleXML can
 * fill this immutable class through its constructor. A response without PROPERTY entries gives
 * null items.
 */
@Root(name = "PROPERTIES", strict = false)
data class GetOffMarketListingsResponse(
    @field:ElementList(entry = "PROPERTY", inline = true, required = false)
    @param:ElementList(entry = "PROPERTY", inline = true, required = false)
    val items: List<OffMarketListingRemoteEntity>?
)
