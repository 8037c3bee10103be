/*
 * Turns a deserialized parcel envelope into ParcelInfo objects. Only the first body and that
 * body's first locate response are read. Each result entity in that response becomes one
 * ParcelInfo, and they all share the polygon parsed from the response's geometry string. A missing
 * level anywhere yields an empty list or empty strings rather than an exception.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper

import com.quanelor.data.location.LatLng
import com.quanelor.data.searchresult.map.realist.ParcelInfo

class ParcelInfoXmlEntityToParcelInfoMapper {
    fun toParcelInfo(
        responseBody: ParcelInfoXmlEnvelope,
        url: String
    ): List<ParcelInfo> {
        val responseBodyObject: ParcelInfoXmlBody? = responseBody.body.firstOrNull()
        val parcelInfoLocateGeom: LocateGeomResponse? = responseBodyObject?.parcelInfos?.firstOrNull()
        val parcelInfoEntities: List<ParcelInfoXmlEntity>? = parcelInfoLocateGeom?.parcelInfoXmlEntities
        val parcelInfos = mutableListOf<ParcelInfo>()
        // A null entity list leaves the result empty rather than null.
        parcelInfoEntities?.let {
            parcelInfoEntities.forEach { parcelInfoEntity ->
                val taxId = getTaxId(parcelInfoEntity)
                val countyId = getCountyId(parcelInfoEntity)
                val address = getAddress(parcelInfoEntity)
                val parcelInfo = ParcelInfo(
                    id = parcelInfoEntity.id,
                    sequence = parcelInfoEntity.sequence,
                    taxId = taxId,
                    countyId = countyId,
                    streetNumber = address.first,
                    streetName = address.second,
                    addressUnit = address.third,
                    polygonPoints = getLatLngList(parcelInfoLocateGeom),
                    url = getFullUrl(url, countyId, taxId)
                )
                parcelInfos.add(parcelInfo)
            }
        }
        return parcelInfos
    }

    /**
     * State and county are joined with no separator, so state CA and county 06037 give CA06037.
     */
    private fun getCountyId(parcelInfoEntity: ParcelInfoXmlEntity?) = (parcelInfoEntity?.state.orEmpty()) + (parcelInfoEntity?.county.orEmpty())

    private fun getTaxId(parcelInfoEntity: ParcelInfoXmlEntity?) = parcelInfoEntity?.formattedApn.orEmpty()

    /**
     * Returns number, street name and unit in that order, each empty when absent.
     */
    private fun getAddress(parcelInfoEntity: ParcelInfoXmlEntity?): Triple<String, String, String> {
        val address = parcelInfoEntity?.address
        val number = address?.number.orEmpty()
        val streetName = address?.streetName.orEmpty()
        val unit = address?.unit.orEmpty()
        return Triple(number, streetName, unit)
    }

    private fun getLatLngList(parcelInfoLocateGeom: LocateGeomResponse?): List<LatLng> {
        // A missing response or geometry hands an empty string to the lat/lng mapper.
        val geometry: String = parcelInfoLocateGeom?.geometry ?: ""
        return ParcelInfoLngLatMapper().toLatLngList(geometry)
    }

    /**
     * Parameters are appended with a leading ampersand and no encoding, so base?a=1 with CA06037
     * and 123-45 gives base?a=1&countyId=CA06037&taxId=123-45.
     */
    private fun getFullUrl(url: String, countyId: String, taxId: String) = "$url&countyId=$countyId&taxId=$taxId"
}
