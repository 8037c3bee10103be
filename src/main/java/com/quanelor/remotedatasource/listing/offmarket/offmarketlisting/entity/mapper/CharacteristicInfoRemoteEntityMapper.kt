/*
 * Builds the characteristics part of an off-market listing by copying eighteen fields of the
 * remote entity one for one, with orEmpty putting an empty value wherever the entity holds null.
 * Several of these fields, such as yearBuilt, bedrooms, lotSquareFeet and buildingSquareFeet, are
 * also read by PropertyInfoRemoteEntityMapper, so the same source value appears in both objects.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.CharacteristicInfo
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

/**
 * Holds no state, so fromEntity needs no instance and can be called directly from
 * OffMarketListingRemoteEntityMapper.
 */
object CharacteristicInfoRemoteEntityMapper {

    // Map remote entity to domain model
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): CharacteristicInfo {
        // Nothing is parsed or checked here; totalBathroom, for example, reaches the domain model
        // exactly as received, and only a null is replaced.
        return CharacteristicInfo(
            universalLandUse = remoteEntity.universalLandUse.orEmpty(),
            lotAcres = remoteEntity.lotAcres.orEmpty(),
            lotSquareFeet = remoteEntity.lotSquareFeet.orEmpty(),
            roofType = remoteEntity.roofType.orEmpty(),
            buildingSquareFeet = remoteEntity.buildingSquareFeet.orEmpty(),
            basementType = remoteEntity.basementType.orEmpty(),
            stories = remoteEntity.stories.orEmpty(),
            exteriorWall = remoteEntity.exteriorWall.orEmpty(),
            totalUnits = remoteEntity.totalUnits.orEmpty(),
            bedrooms = remoteEntity.bedrooms.orEmpty(),
            totalBathroom = remoteEntity.totalBathroom.orEmpty(),
            fullBathrooms = remoteEntity.fullBathrooms.orEmpty(),
            halfBathrooms = remoteEntity.halfBathrooms.orEmpty(),
            yearBuilt = remoteEntity.yearBuilt.orEmpty(),
            buildingComments = remoteEntity.buildingComments.orEmpty(),
            heatType = remoteEntity.heatType.orEmpty(),
            buildingCount = remoteEntity.buildingCount.orEmpty(),
            extraFeatures = remoteEntity.extraFeatures.orEmpty()
        )
    }
}
