/*
 * Builds an OwnerInfo from the owner and tax-billing fields of an off-market listing entity. Each
 * null field is replaced with an empty string, so the result holds no nulls.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.OwnerInfo

internal object OwnerInfoRemoteEntityMapper {
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): OwnerInfo {
        // Zip and zip-plus-four stay separate strings, and no field is parsed, trimmed or checked
        // here.
        return OwnerInfo(
            ownerName = remoteEntity.ownerName.orEmpty(),
            secondaryOwnerName = remoteEntity.secondaryOwnerName.orEmpty(),
            taxBillingAddress = remoteEntity.taxBillingAddress.orEmpty(),
            taxBillingCityState = remoteEntity.taxBillingCityState.orEmpty(),
            taxBillingZip = remoteEntity.taxBillingZip.orEmpty(),
            taxBillingZipPlusFour = remoteEntity.taxBillingZipPlusFour.orEmpty(),
            ownerVesting = remoteEntity.ownerVesting.orEmpty(),
            ownerOccupied = remoteEntity.ownerOccupied.orEmpty(),
        )
    }
}
