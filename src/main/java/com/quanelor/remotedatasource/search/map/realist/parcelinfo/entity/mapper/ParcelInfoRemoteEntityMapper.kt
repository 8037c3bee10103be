/*
 * Builds a ParcelInfo from the remote parcel entity and appends countyId and taxId as query
 * parameters to the given url. The ids come from the first result of the first locate-geom entry
 * of the first body, and the polygon from that entry's geometry. Any missing level yields empty
 * strings or an empty point list.
 */
package com.quanelor.remotedatasource.search.map.realist.parcelinfo.entity.mapper

import com.quanelor.data.location.LatLng
import com.quanelor.data.search.map.realist.ParcelInfo
import com.quanelor.remotedatasource.search.map.realist.parcelinfo.entity.ParcelInfoEntity

class ParcelInfoRemoteEntityMapper {
    fun fromEntity(entity: ParcelInfoEntity, url: String): ParcelInfo {
        val countyId = toCountyId(entity)
        val taxId = toTaxId(entity)
        val latLngList = toLatLngList(entity)
        // Parameters are joined with '&', so url needs an existing query string; missing ids still
        // give "countyId=&taxId=".
        val imageryWMSUrl = "$url&countyId=$countyId&taxId=$taxId"
        return ParcelInfo(
            taxId = taxId,
            countyId = countyId,
            polygonPoints = latLngList.toMutableList(),
            url = imageryWMSUrl
        )
    }

    private fun toCountyId(entity: ParcelInfoEntity): String {
        val result =
            entity.parcelInfoBodyList?.firstOrNull()?.parcelInfoLocateGeomList?.firstOrNull()
                ?.parcelInfoResultList?.firstOrNull()
        var countyId = ""
        result?.let {
            // The state and county codes are concatenated, with a null part counting as empty,
            // e.g. "06" and "075" give "06075".
            countyId = (it.state ?: "") + (it.county ?: "")
        }
        return countyId
    }

    private fun toTaxId(entity: ParcelInfoEntity): String {
        return entity.parcelInfoBodyList?.firstOrNull()?.parcelInfoLocateGeomList?.firstOrNull()
            ?.parcelInfoResultList?.firstOrNull()?.formattedApn ?: ""
    }

    private fun toLatLngList(entity: ParcelInfoEntity): List<LatLng> {
        // The geometry is read one level above the result used for the ids; an empty string
        // produces an empty list.
        val lngLat =
            entity.parcelInfoBodyList?.firstOrNull()?.parcelInfoLocateGeomList?.firstOrNull()?.geometry
                ?: ""
        val mapper = ParcelInfoLngLatMapper()
        return mapper.toLatLngList(lngLat)
    }
}
