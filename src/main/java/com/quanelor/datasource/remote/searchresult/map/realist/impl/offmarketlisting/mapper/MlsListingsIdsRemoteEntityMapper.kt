/*
 * Wraps the remote entity's MLS listing numbers in an MlsListingIds and hands the string-to-list
 * conversion to OffMarketStringToListMapper.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.MlsListingIds

object MlsListingsIdsRemoteEntityMapper {
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): MlsListingIds {
        return MlsListingIds(
            mlsListingNumbers = OffMarketStringToListMapper.toList(
                remoteEntity.mlsListingNumbers
            )
        )
    }
}
