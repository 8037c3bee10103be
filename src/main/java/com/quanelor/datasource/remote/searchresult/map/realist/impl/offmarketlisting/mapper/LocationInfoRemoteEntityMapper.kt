package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.LocationInfo

object LocationInfoRemoteEntityMapper {
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): LocationInfo {
        // Each field is filled from the remote field of the same name. Absent fields become empty
        // strings, so the result holds no nulls.
        return LocationInfo(
            zipCode = remoteEntity.zipCode ?: "",
            subdivision = remoteEntity.subdivision ?: "",
            carrierRoute = remoteEntity.carrierRoute ?: "",
            zoning = remoteEntity.zoning ?: "",
            schoolDistrict = remoteEntity.schoolDistrict ?: "",
            elementarySchoolDistrict = remoteEntity.elementarySchoolDistrict ?: "",
            middleSchoolDistrict = remoteEntity.middleSchoolDistrict ?: "",
            highSchoolDistrict = remoteEntity.highSchoolDistrict ?: "",
            topography = remoteEntity.topography ?: "",
            neighborhoodCode = remoteEntity.neighborhoodCode ?: ""
        )
    }
}
