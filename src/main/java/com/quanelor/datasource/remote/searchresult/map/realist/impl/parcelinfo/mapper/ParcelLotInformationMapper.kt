/*
 * Converts a decoded lot-dimensions envelope into the domain ParcelLotInformation. It copies the
 * entity's square-foot area as it is and turns each lot dimension into a ParcelDimension. Each
 * ParcelDimension gets a rounded length and its start, end and centre points as LatLng values.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper

import com.quanelor.data.location.LatLng
import com.quanelor.data.searchresult.map.realist.ParcelDimension
import com.quanelor.data.searchresult.map.realist.ParcelLotInformation

import kotlin.math.roundToInt

class ParcelLotInformationMapper {
    fun toParcelLotInformation(responseBody: ParcelLotInformationXmlEnvelope): ParcelLotInformation {
        val entity = responseBody.body.parcelLotInformation.parcelLotInformationXmlEntity
        return ParcelLotInformation(
            entity.sqftArea,
            getParcelDimensions(entity.dimensions),
        )
    }

    /**
     * Output keeps the input order, and an empty list gives an empty list. roundToInt rounds
     * halves up, so 12.5 becomes 13 and 12.4 becomes 12.
     */
    private fun getParcelDimensions(lotDimensions: List<LotDimensions>): List<ParcelDimension> {
        val parcelDimensions = mutableListOf<ParcelDimension>()
        lotDimensions.forEach { dimension ->
            parcelDimensions.add(
                ParcelDimension(
                    dimension.length.roundToInt(),
                    LatLng(dimension.lineStart.latitude, dimension.lineStart.longitude),
                    LatLng(dimension.lineEnd.latitude, dimension.lineEnd.longitude),
                    LatLng(dimension.lineCentre.latitude, dimension.lineCentre.longitude)
                )
            )
        }

        return parcelDimensions
    }
}
