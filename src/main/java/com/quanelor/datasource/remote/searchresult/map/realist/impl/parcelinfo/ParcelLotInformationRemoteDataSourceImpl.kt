/*
 * Builds a SOAP envelope that asks for a parcel's lot dimensions and hands it to
 * ParcelLotInformationApiClient. The envelope text is rebuilt on every call, with namespaces read
 * from the repository. The session token, county id, parcel id and sequence then replace their
 * placeholder markers one after another. The client's Response is returned unchanged, so success
 * and failure handling live entirely in the client.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo

import com.quanelor.data.common.Response
import com.quanelor.data.searchresult.map.realist.ParcelLotInformation
import com.quanelor.data.searchresult.map.realist.RealistSessionId
import com.quanelor.datasource.remote.searchresult.map.parcel.ParcelLotInformationRemoteDataSource
import com.quanelor.repository.RealistUrlRepository

class ParcelLotInformationRemoteDataSourceImpl(
    private val realistUrlRepository: RealistUrlRepository,
    private val parcelLotInformationApiClient: ParcelLotInformationApiClient,
) : ParcelLotInformationRemoteDataSource {

    /**
     * A function, not a stored string, so each call reads the current namespace values from the
     * repository. The request also fixes simplifylogicset to 1.
     */
    private fun getXmlData() =
        """<?xml version="1.0" encoding="utf-8"?> <env:Envelope xmlns:env="http://schemas.xmlsoap.org/soap/envelope/" xmlns:xsd="http://www.w3.org/2001/XMLSchema" xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance" xmlns:enc="http://schemas.xmlsoap.org/soap/encoding/" xmlns:ns0="${realistUrlRepository.locatorNamespace}"><env:Header> <auth:session-token xmlns:auth="${realistUrlRepository.locatorNamespaceAuth}">$SESSION_ID_PATTERN</auth:session-token> </env:Header> <env:Body> <ns0:GetLotDimensionsRequest xmlns:auth="${realistUrlRepository.locatorNamespace}"> <ns0:countyid>$COUNTY_ID_PATTERN</ns0:countyid> <ns0:parcelid>$PARCEL_ID_PATTERN</ns0:parcelid> <ns0:parcelseq>$PARCEL_SEQ_PATTERN</ns0:parcelseq><ns0:simplifylogicset>1</ns0:simplifylogicset></ns0:GetLotDimensionsRequest></env:Body></env:Envelope>"""

    override suspend fun get(
        sessionId: RealistSessionId,
        countyId: String,
        parcelId: String,
        sequence: String,
    ): Response<ParcelLotInformation> {
        // Each replace swaps every occurrence of its marker, e.g. countyId "06037" turns
        // <ns0:countyid>##COUNTY_ID##</ns0:countyid> into <ns0:countyid>06037</ns0:countyid>. If a
        // value itself contained a later marker, that text would be replaced too.
        val xmlBody = getXmlData()
            .replace(oldValue = SESSION_ID_PATTERN, newValue = sessionId.sessionId)
            .replace(oldValue = COUNTY_ID_PATTERN, newValue = countyId)
            .replace(oldValue = PARCEL_ID_PATTERN, newValue = parcelId)
            .replace(oldValue = PARCEL_SEQ_PATTERN, newValue = sequence)
        return parcelLotInformationApiClient.getParcelLotInfo(xmlBody)
    }

    /**
     * The double-hash markers must match the placeholders in the template exactly, or the marker
     * text is sent as is.
     */
    companion object {
        private const val SESSION_ID_PATTERN = "##SESSION_ID##"
        private const val COUNTY_ID_PATTERN = "##COUNTY_ID##"
        private const val PARCEL_ID_PATTERN = "##PARCEL_ID##"
        private const val PARCEL_SEQ_PATTERN = "##PARCEL_SEQ##"
    }
}
