package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.LocationInfo

object LocationInfoRemoteEntityMapper {
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): LocationInfo {
        // zip4 is filled from zipCode, and the other names also differ between the remote and
        // domain models. Absent fields become empty strings, so the result holds no nulls.
        return LocationInfo(
            zip4 = remoteEntity.zipCode ?: "",
            subdivision = remoteEntity.subdivision ?: "",
            carrierRoute = remoteEntity.carrierRoute ?: "",
            zoning = remoteEntity.zoning ?: "",
            schoolDistrict = remoteEntity.schoolDistrict ?: "",
            schoolDistrictElementary = remoteEntity.elementarySchoolDistrict ?: "",
            schoolDistrictMiddle = remoteEntity.middleSchoolDistrict ?: "",
            schoolDistrictHigh = remoteEntity.highSchoolDistrict ?: "",
            topography = remoteEntity.topography ?: "",
            neighborhoodCode = remoteEntity.neighborhoodCode ?: ""
        )
    }
}
