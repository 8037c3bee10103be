/*
 * Builds the owner part of a listing from eight fields of the remote entity: the owner names, the
 * tax billing address pieces, vesting and the owner occupied flag. Each value is copied unchanged,
 * with orEmpty replacing null by an empty value.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.OwnerInfo
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

object OwnerInfoRemoteEntityMapper {

    // Map remote entity to domain model
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): OwnerInfo {
        // taxBillingZip and taxBillingZipPlusFour stay separate and are never joined. ownerName
        // and secondaryOwnerName are also copied into MarketSaleInfo.
        return OwnerInfo(
            ownerName = remoteEntity.ownerName.orEmpty(),
            secondaryOwnerName = remoteEntity.secondaryOwnerName.orEmpty(),
            taxBillingAddress = remoteEntity.taxBillingAddress.orEmpty(),
            taxBillingCityState = remoteEntity.taxBillingCityState.orEmpty(),
            taxBillingZip = remoteEntity.taxBillingZip.orEmpty(),
            taxBillingZipPlusFour = remoteEntity.taxBillingZipPlusFour.orEmpty(),
            ownerVesting = remoteEntity.ownerVesting.orEmpty(),
            ownerOccupied = remoteEntity.ownerOccupied.orEmpty()
        )
    }
}
