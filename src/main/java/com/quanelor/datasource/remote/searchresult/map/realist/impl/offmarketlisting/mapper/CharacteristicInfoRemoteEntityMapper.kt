package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.CharacteristicInfo

/**
 * Each absent remote field becomes an empty string, so a CharacteristicInfo never holds null, and
 * an absent value looks the same as one the server sent empty. Values such as lot acres or year
 * built are copied as received, with no parsing or validation.
 */
object CharacteristicInfoRemoteEntityMapper {
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): CharacteristicInfo {
        return CharacteristicInfo(
            universalLandUseCode = remoteEntity.universalLandUse ?: "",
            lotSizeInAcres = remoteEntity.lotAcres ?: "",
            lotSizeInSquareFeet = remoteEntity.lotSquareFeet ?: "",
            roofType = remoteEntity.roofType ?: "",
            squareFeet = remoteEntity.buildingSquareFeet ?: "",
            basementType = remoteEntity.basementType ?: "",
            numberOfStories = remoteEntity.stories ?: "",
            exteriorWall = remoteEntity.exteriorWall ?: "",
            totalUnits = remoteEntity.totalUnits ?: "",
            totalBedrooms = remoteEntity.bedrooms ?: "",
            totalBathrooms = remoteEntity.totalBathroom ?: "",
            totalFullBathrooms = remoteEntity.fullBathrooms ?: "",
            totalHalfBathrooms = remoteEntity.halfBathrooms ?: "",
            yearBuilt = remoteEntity.yearBuilt ?: "",
            buildingComment = remoteEntity.buildingComments ?: "",
            heatingType = remoteEntity.heatType ?: "",
            buildingCount = remoteEntity.buildingCount ?: "",
            extraFeatures = remoteEntity.extraFeatures ?: "",
            numberOfFireplaces = remoteEntity.fireplaceCount ?: ""
        )
    }
}
