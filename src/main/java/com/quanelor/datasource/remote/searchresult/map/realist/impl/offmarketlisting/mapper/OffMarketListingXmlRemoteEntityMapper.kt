package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.OffMarketListing

/**
 * This is a class, unlike the object mappers it calls, so OffMarketListingRemoteEntityMapper can
 * take it as a constructor dependency.
 */
class OffMarketListingXmlRemoteEntityMapper {
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): OffMarketListing {
        // Each of the thirteen section mappers receives the same whole remote entity and picks its
        // own fields from it.
        return OffMarketListing(
            propertyInfo = PropertyInfoRemoteEntityMapper.fromEntity(remoteEntity),
            ownerInfo = OwnerInfoRemoteEntityMapper.fromEntity(remoteEntity),
            locationInfo = LocationInfoRemoteEntityMapper.fromEntity(remoteEntity),
            taxInfo = TaxInfoRemoteEntityMapper.fromEntity(remoteEntity),
            specialAssessmentInfo = SpecialAssessmentRemoteEntityMapper.fromEntity(remoteEntity),
            characteristicInfo = CharacteristicInfoRemoteEntityMapper.fromEntity(remoteEntity),
            estimatedValueInfo = EstimatedValueInfoRemoteEntityMapper.fromEntity(remoteEntity),
            marketSaleInfo = MarketSaleInfoRemoteEntityMapper.fromEntity(remoteEntity),
            mortgageInfo = MortgageInfoRemoteEntityMapper.fromEntity(remoteEntity),
            saleHistoryInfo = SaleHistoryInfoRemoteEntityMapper.fromEntity(remoteEntity),
            mortgageHistoryInfo = MortgageHistoryInfoRemoteEntityMapper.fromEntity(remoteEntity),
            mlsListingsIds = MlsListingsIdsRemoteEntityMapper.fromEntity(remoteEntity),
            propensityScoreInfo = PropensityScoreInfoRemoteEntityMapper.fromEntity(remoteEntity)
        )
    }
}
