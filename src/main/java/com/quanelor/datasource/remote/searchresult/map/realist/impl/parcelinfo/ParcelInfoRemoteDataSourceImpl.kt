/*
 * Builds a SOAP LocateGeom request for one map point and session, sends it through the API client
 * and checks the parcels that come back. The xmlData getter assembles the XML template with
 * namespaces from the URL repository and three ##...## placeholders, which are filled in turn with
 * the session id, latitude and longitude. A failure from the client is passed on with its
 * throwable. A success is kept only when it holds at least one parcel and every parcel is valid;
 * otherwise it becomes a parcel-not-found failure with localized texts.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.Response
import com.quanelor.data.location.LatLng
import com.quanelor.data.searchresult.map.realist.ParcelInfo
import com.quanelor.data.searchresult.map.realist.RealistSessionId
import com.quanelor.datasource.remote.searchresult.map.parcel.ParcelInfoRemoteDataSource
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.repository.RealistUrlRepository

class ParcelInfoRemoteDataSourceImpl(
    private val realistUrlRepository: RealistUrlRepository,
    private val parcelInfoApiClient: ParcelInfoApiClient,
    private val getStringResourceInteractor: GetStringResourceInteractor
) : ParcelInfoRemoteDataSource {

    override suspend fun get(sessionId: RealistSessionId, location: LatLng, realistUrl: String): Response<List<ParcelInfo>> {
        // The initializer reads the xmlData property, because the local is not yet in scope there,
        // so each call starts from a freshly built template.
        var xmlData = xmlData

        // String.replace swaps every occurrence of a placeholder. Coordinates are written with
        // Double.toString, so a latitude of 37.7749 appears as 37.7749 in the body.
        xmlData = xmlData.replace(SESSION_ID_PATTERN, sessionId.sessionId)
        xmlData = xmlData.replace(LATITUDE_PATTERN, location.latitude.toString())
        xmlData = xmlData.replace(LONGITUDE_PATTERN, location.longitude.toString())

        val response = parcelInfoApiClient.getParcelInfoList(realistUrl, xmlData)
        return when (response) {
            is Response.Success -> handleParcelInfoSuccessfulResponse(response)
            is Response.Failure -> Response.Failure(response.throwable)
        }
    }

    private fun handleParcelInfoSuccessfulResponse(response: Response.Success<List<ParcelInfo>>): Response<List<ParcelInfo>> =
        when {
            // isNotEmpty is needed because all returns true on an empty list. For example, two
            // parcels with one invalid, or zero parcels, both end as parcel not found.
            response.value.all { it.isValid } && response.value.isNotEmpty() -> Response.Success(response.value)
            else -> Response.Failure(parcelNotFoundException)
        }

    /**
     * Rebuilt on every access, so the texts are looked up when the failure happens.
     */
    private val parcelNotFoundException: ParcelNotFoundException
        get() {
            val title = getStringResourceInteractor.execute(StringId.ERROR_REALIST_PARCEL_NOT_FOUND_TITLE)
            val message = getStringResourceInteractor.execute(StringId.ERROR_REALIST_PARCEL_NOT_FOUND_MESSAGE)
            val positiveButton = getStringResourceInteractor.execute(StringId.COMMON_OK)
            return ParcelNotFoundException(title, message, positiveButton)
        }

    /**
     * The namespaces are read from the repository on every call. The placeholder constants sit
     * inside the session-token, latitude and longitude elements.
     */
    private val xmlData: String
        get() {
            var xmlData = ""
            xmlData += "<?xml version=\"1.0\" encoding=\"utf-8\"?> "
            xmlData += "<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                    "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" " +
                    "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" " +
                    "xmlns:enc=\"http://schemas.xmlsoap.org/soap/encoding/\" " +
                    "xmlns:ns0=\"" + realistUrlRepository.locatorNamespace + "\">"

            xmlData += "<env:Header> <auth:session-token xmlns:auth=\"" +
                    realistUrlRepository.locatorNamespaceAuth + "\">" + SESSION_ID_PATTERN + "</auth:session-token>" + " </env:Header> "
            xmlData += "<env:Body> <ns0:LocateGeomRequest><ns0:filters xsi:type=\"ns0:SpatialFilter\"><ns0:id>clickpoint-identify</ns0:id> " +
                    "<ns0:geometry xsi:type=\"ns0:Point\"><ns0:latitude>" + LATITUDE_PATTERN + "</ns0:latitude><ns0:longitude>" + LONGITUDE_PATTERN +
                    "</ns0:longitude> </ns0:geometry> <ns0:exclusionShape>false</ns0:exclusionShape> </ns0:filters></ns0:LocateGeomRequest></env:Body></env:Envelope>"

            return xmlData
        }

    companion object {
        private const val LATITUDE_PATTERN = "##LATITUDE##"
        private const val LONGITUDE_PATTERN = "##LONGITUDE##"
        private const val SESSION_ID_PATTERN = "##SESSION_ID##"
    }
}
