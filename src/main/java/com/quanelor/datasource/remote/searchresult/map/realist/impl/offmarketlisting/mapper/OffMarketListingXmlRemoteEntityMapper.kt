/*
 * Assembles a full OffMarketListing from one decoded remote entity by passing that same entity to
 * thirteen section mappers. OffMarketListingRemoteEntityMapper calls it once for each item of the
 * parsed XML response.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.OffMarketListing

/**
 * The class has no fields, so one instance serves every item.
 */
class OffMarketListingXmlRemoteEntityMapper {
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): OffMarketListing {
        // Every section reads from the same flat remote entity, so a new remote field reaches the
        // listing only after the matching section mapper copies it.
        return OffMarketListing(
            property = PropertyInfoRemoteEntityMapper.fromEntity(remoteEntity),
            owner = OwnerInfoRemoteEntityMapper.fromEntity(remoteEntity),
            location = LocationInfoRemoteEntityMapper.fromEntity(remoteEntity),
            tax = TaxInfoRemoteEntityMapper.fromEntity(remoteEntity),
            specialAssessment = SpecialAssessmentRemoteEntityMapper.fromEntity(remoteEntity),
            characteristic = CharacteristicInfoRemoteEntityMapper.fromEntity(remoteEntity),
            estimatedValue = EstimatedValueInfoRemoteEntityMapper.fromEntity(remoteEntity),
            lastMarketSale = MarketSaleInfoRemoteEntityMapper.fromEntity(remoteEntity),
            mortgage = MortgageInfoRemoteEntityMapper.fromEntity(remoteEntity),
            saleHistory = SaleHistoryInfoRemoteEntityMapper.fromEntity(remoteEntity),
            mortgageHistory = MortgageHistoryInfoRemoteEntityMapper.fromEntity(remoteEntity),
            mlsListingIds = MlsListingsIdsRemoteEntityMapper.fromEntity(remoteEntity),
            propensityScoreInfo = PropensityScoreInfoRemoteEntityMapper.fromEntity(remoteEntity)
        )
    }
}
