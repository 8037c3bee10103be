/*
 * Assembles one OffMarketListing from a single remote entity by passing that same entity to eleven
 * section mappers, one for each section of the domain model. Each section mapper picks its own
 * fields from the flat entity. Some source fields are therefore copied into more than one section,
 * such as the owner names and the sale date and price.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.OffMarketListing
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

/**
 * Unlike the section mappers, this is a class, so callers need an instance. It has no fields, so
 * one instance can be shared.
 */
class OffMarketListingRemoteEntityMapper {

    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): OffMarketListing {
        // Each section is built independently from the same entity; no section reads the result of
        // another.
        return OffMarketListing(
            propertyInfo = PropertyInfoRemoteEntityMapper.fromEntity(remoteEntity),
            ownerInfo = OwnerInfoRemoteEntityMapper.fromEntity(remoteEntity),
            locationInfo = LocationInfoRemoteEntityMapper.fromEntity(remoteEntity),
            taxInfo = TaxInfoRemoteEntityMapper.fromEntity(remoteEntity),
            characteristicInfo = CharacteristicInfoRemoteEntityMapper.fromEntity(remoteEntity),
            estimatedValueInfo = EstimatedValueInfoRemoteEntityMapper.fromEntity(remoteEntity),
            marketSaleInfo = MarketSaleInfoRemoteEntityMapper.fromEntity(remoteEntity),
            mortgageInfo = MortgageInfoRemoteEntityMapper.fromEntity(remoteEntity),
            saleHistoryInfo = SaleHistoryInfoRemoteEntityMapper.fromEntity(remoteEntity),
            mortgageHistoryInfo = MortgageHistoryInfoRemoteEntityMapper.fromEntity(remoteEntity),
            mlsListingsNumbers = MlsListingsNumbersRemoteEntityMapper.fromEntity(remoteEntity),
        )
    }
}
