/*
 * Builds the location part of a listing from ten fields of the remote entity: zip code,
 * subdivision, carrier route, zoning, four school district fields, topography and neighborhood
 * code. Each value is copied unchanged, and orEmpty supplies an empty value when the entity holds
 * null.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.LocationInfo
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

object LocationInfoRemoteEntityMapper {

    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): LocationInfo {
        // The general district and the elementary, middle and high school districts are separate
        // source fields and are never merged or derived from each other.
        return LocationInfo(
            zipCode = remoteEntity.zipCode.orEmpty(),
            subdivision = remoteEntity.subdivision.orEmpty(),
            carrierRoute = remoteEntity.carrierRoute.orEmpty(),
            zoning = remoteEntity.zoning.orEmpty(),
            schoolDistrict = remoteEntity.schoolDistrict.orEmpty(),
            elementarySchoolDistrict = remoteEntity.elementarySchoolDistrict.orEmpty(),
            middleSchoolDistrict = remoteEntity.middleSchoolDistrict.orEmpty(),
            highSchoolDistrict = remoteEntity.highSchoolDistrict.orEmpty(),
            topography = remoteEntity.topography.orEmpty(),
            neighborhoodCode = remoteEntity.neighborhoodCode.orEmpty()
        )
    }
}
