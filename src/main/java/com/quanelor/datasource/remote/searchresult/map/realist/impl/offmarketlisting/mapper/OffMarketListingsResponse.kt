/*
 * Wraps the decoded list of off-market listing entities, and a missing items field decodes to an
 * empty list.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("PROPERTIES")
class OffMarketListingsResponse(
    val items: List<OffMarketListingRemoteEntity> = emptyList()
)
