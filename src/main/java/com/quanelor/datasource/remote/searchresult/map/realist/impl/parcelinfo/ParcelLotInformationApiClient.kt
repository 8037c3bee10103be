/*
 * Sends a prepared XML request body by POST to the Realist locator URL and turns the XML reply
 * into ParcelLotInformation through the remote entity mapper. On success the mapped entity is
 * wrapped in Response.Success. Any error becomes Response.Failure holding a
 * RealistGenericException, whose title, message and button label come from string resources, so
 * callers get a dialog-ready error instead of an exception.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.Response
import com.quanelor.data.searchresult.map.realist.ParcelLotInformation
import com.quanelor.datasource.remote.common.service.httpclient.HttpClientFactory
import com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper.ParcelLotInformationRemoteEntityMapper
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.searchresult.RealistGenericException
import com.quanelor.repository.RealistUrlRepository

import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.utils.io.core.use
import kotlin.coroutines.cancellation.CancellationException

class ParcelLotInformationApiClient(
    private val httpClientFactory: HttpClientFactory,
    private val realistUrlRepository: RealistUrlRepository,
    private val parcelLotInformationRemoteEntityMapper: ParcelLotInformationRemoteEntityMapper,
    private val getStringResourceInteractor: GetStringResourceInteractor,
) {
    /**
     * Any throwable other than cancellation from building the URL, the request, reading the body
     * or mapping ends in the same Failure; the cause is not kept. Cancellation is rethrown.
     */
    suspend fun getParcelLotInfo(xmlBody: String?): Response<ParcelLotInformation> =
        try {
            // Plain concatenation with no separator added, so any slash between the two parts must
            // already be in the repository values.
            val url = realistUrlRepository.baseUrl + realistUrlRepository.locatorUrl
            // The client is closed once the request completes, before the body is read
            val httpResponse = httpClientFactory.createForRealist().use { client ->
                client.post(url) {
                    setBody(xmlBody)
                }
            }
            // Reads the whole reply as text; parsing is left to the mapper.
            val xmlData: String = httpResponse.body()
            // A mapping error also falls into the generic catch below, so a malformed reply looks
            // the same to callers as a network failure.
            val entity = parcelLotInformationRemoteEntityMapper.toParcelLotInformationXmlEntity(xmlData)
            Response.Success(entity)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // These lookups run inside the catch block, so an exception thrown here propagates
            // instead of producing a Failure.
            val title = getStringResourceInteractor.execute(StringId.ERROR_REALIST_GENERIC_TITLE)
            val message = getStringResourceInteractor.execute(StringId.ERROR_REALIST_GENERIC_MESSAGE)
            val okButtonLabel = getStringResourceInteractor.execute(StringId.COMMON_OK)
            Response.Failure(
                throwable = RealistGenericException(
                    title = title,
                    message = message,
                    okButtonLabel = okButtonLabel,
                )
            )
        }
}
