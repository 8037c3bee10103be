/*
 * Looks up parcel details for a map point by posting a SOAP locate request. getXmlData builds an
 * envelope with markers for the session token and the coordinates, and getParcelInfo fills those
 * markers in. It then posts the envelope to the base URL plus the locator path on the IO
 * dispatcher and maps the reply together with realistUrl. get rejects any mapped result that is
 * not valid.
 */
package com.quanelor.remotedatasource.search.map.realist.parcelinfo

import com.quanelor.data.realist.RealistSessionId
import com.quanelor.data.search.map.realist.ParcelInfo
import com.quanelor.datasource.remote.search.map.parcel.ParcelInfoRemoteDataSource
import com.quanelor.exception.realist.ParcelNotFoundException
import com.quanelor.exception.realist.RealistSessionIdException
import com.quanelor.remotedatasource.realist.RealistUrlFactory
import com.quanelor.remotedatasource.search.map.realist.parcelinfo.entity.mapper.ParcelInfoRemoteEntityMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ParcelInfoRemoteDataSourceImpl(private val urlFactory: RealistUrlFactory,
                                     private val parcelInfoServiceBuilder: ParcelInfoServiceBuilder):
        ParcelInfoRemoteDataSource {

    /**
     * The namespaces come from urlFactory, so the envelope is rebuilt on every call. The three
     * ##...## markers must stay identical to the strings replaced in getParcelInfo.
     */
    private fun getXmlData() : String {
        var xmlString =
                "<?xml version=\"1.0\" encoding=\"utf-8\"?> " +
                        "<env:Envelope " +
                        "xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                        "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" " +
                        "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" " +
                        "xmlns:enc=\"http://schemas.xmlsoap.org/soap/encoding/\" " +
                        "xmlns:ns0=\"" + urlFactory.locatorNamespace + "\">" +
                        "" +
                        "<env:Header> " +
                        "<auth:session-token " +
                        "xmlns:auth=\"" + urlFactory.locatorNamespaceAuth + "\">" +
                        "##SESSION_ID##" +
                        "</auth:session-token> " +
                        "</env:Header> " +
                        "<env:Body> " +
                        "<ns0:LocateGeomRequest>" +
                        "<ns0:filters xsi:type=\"ns0:SpatialFilter\">" +
                        "<ns0:id>clickpoint-identify</ns0:id> " +
                        "<ns0:geometry xsi:type=\"ns0:Point\">" +
                        "<ns0:latitude>##LATITUDE##</ns0:latitude>" +
                        "<ns0:longitude>##LONGITUDE##</ns0:longitude> " +
                        "</ns0:geometry> " +
                        "<ns0:exclusionShape>false</ns0:exclusionShape> " +
                        "</ns0:filters>" +
                        "</ns0:LocateGeomRequest>" +
                        "</env:Body>" +
                        "</env:Envelope>"
        return xmlString
    }

    /**
     * There are two distinct failures. A fetch or mapping error surfaces as
     * RealistSessionIdException, while a reply that maps but fails isValid raises
     * ParcelNotFoundException.
     */
    override suspend fun get(sessionId: RealistSessionId, latitude: Double, longitude: Double, realistUrl: String): ParcelInfo {
        val parcelInfo = getParcelInfo(sessionId, latitude, longitude, realistUrl)
        if (!parcelInfo.isValid()) throw ParcelNotFoundException()
        return parcelInfo
    }

    private suspend fun getParcelInfo(sessionId: RealistSessionId, latitude: Double, longitude: Double, realistUrl: String): ParcelInfo{
        return try {
            var xmlString = getXmlData()
            xmlString = xmlString.replace("##SESSION_ID##", sessionId.sessionId)
            // Coordinates are written with Double.toString, so 40.5 becomes "40.5".
            xmlString = xmlString.replace("##LATITUDE##", latitude.toString())
            xmlString = xmlString.replace("##LONGITUDE##", longitude.toString())
            val url = urlFactory.baseUrl + urlFactory.locatorUrl
            // A service is requested from the builder on each lookup rather than kept in a field.
            val parcelInfoService = parcelInfoServiceBuilder.getService()
            // The network call runs on Dispatchers.IO, and withContext returns the entity to the
            // caller's context.
            val parcelInfoEntity = withContext(Dispatchers.IO) {
                parcelInfoService.get(url, xmlString)
            }
            ParcelInfoRemoteEntityMapper().fromEntity(parcelInfoEntity, realistUrl)
        }catch (e: Exception){
            // Every exception from the try block is replaced by RealistSessionIdException, and the
            // original cause is not attached. This covers XML building, the request and the
            // mapping.
            throw RealistSessionIdException()
        }
    }

    /**
     * These hold the same text as the literals in getXmlData and getParcelInfo, which use the
     * literals directly.
     */
    companion object {
        const val LATITUDE_PATTERN = "##LATITUDE##"
        const val LONGITUDE_PATTERN = "##LONGITUDE##"
        const val SESSION_ID_PATTERN = "##SESSION_ID##"
    }
}
