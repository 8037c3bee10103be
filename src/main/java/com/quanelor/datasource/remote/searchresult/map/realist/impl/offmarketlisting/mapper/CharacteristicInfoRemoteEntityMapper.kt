/*
 * Flattens the building and lot characteristics of one off-market remote entity into a
 * CharacteristicInfo, keeping every value as a string and replacing each null with an empty
 * string.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.CharacteristicInfo

object CharacteristicInfoRemoteEntityMapper {
    /**
     * Two target fields read differently named sources: lotAreaSquareFeet reads lotSquareFeet and
     * totalBathrooms reads totalBathroom, so renaming either remote property means editing this
     * mapping.
     */
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): CharacteristicInfo {
        // Values are neither parsed nor checked, so a remote stories value of "2" arrives as "2"
        // and an absent one as "".
        return CharacteristicInfo(
            universalLandUse = remoteEntity.universalLandUse ?: "",
            lotAcres = remoteEntity.lotAcres ?: "",
            lotAreaSquareFeet = remoteEntity.lotSquareFeet ?: "",
            roofType = remoteEntity.roofType ?: "",
            buildingSquareFeet = remoteEntity.buildingSquareFeet ?: "",
            basementType = remoteEntity.basementType ?: "",
            stories = remoteEntity.stories ?: "",
            exteriorWall = remoteEntity.exteriorWall ?: "",
            totalUnits = remoteEntity.totalUnits ?: "",
            bedrooms = remoteEntity.bedrooms ?: "",
            totalBathrooms = remoteEntity.totalBathroom ?: "",
            fullBathrooms = remoteEntity.fullBathrooms ?: "",
            halfBathrooms = remoteEntity.halfBathrooms ?: "",
            yearBuilt = remoteEntity.yearBuilt ?: "",
            buildingComments = remoteEntity.buildingComments ?: "",
            heatType = remoteEntity.heatType ?: "",
            buildingCount = remoteEntity.buildingCount ?: "",
            extraFeatures = remoteEntity.extraFeatures ?: "",
            fireplaceCount = remoteEntity.fireplaceCount ?: ""
        )
    }
}
