/*
 * Sends a prepared XML request over a freshly created HTTP client and turns the XML reply into a
 * list of parcels wrapped in a response. The call runs in three guarded stages: resolving the URL
 * and client, posting the body, then closing the client and mapping the reply. Each stage that
 * fails returns the generic failure built by the failedResponse getter. The client is created per
 * call and closed both on the posting-failure path and before mapping.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.Response
import com.quanelor.data.searchresult.map.realist.ParcelInfo
import com.quanelor.datasource.remote.common.service.httpclient.HttpClientFactory
import com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper.ParcelInfoRemoteEntityMapper
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.searchresult.RealistGenericException
import com.quanelor.repository.RealistUrlRepository
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import kotlin.coroutines.cancellation.CancellationException

/**
 * Posts a prepared XML body to the Realist locator endpoint and maps the XML reply into parcels.
 * Every failure, from setup through mapping, ends as the same generic failure response;
 * cancellation is rethrown.
 */
class ParcelInfoApiClient(
    private val httpClientFactory: HttpClientFactory,
    private val realistUrlRepository: RealistUrlRepository,
    private val parcelInfoRemoteEntityMapper: ParcelInfoRemoteEntityMapper,
    private val getStringResourceInteractor: GetStringResourceInteractor

) {

    suspend fun getParcelInfoList(realistUrl: String, xmlBody: String): Response<List<ParcelInfo>> {

        val fullUrl: String
        val httpClient: HttpClient

        // Both vals are assigned only inside this try, and the catch returns, so the compiler
        // treats them as definitely assigned below it. The URL is the repository's base plus
        // locator part, not the realistUrl argument.
        try {
            fullUrl = realistUrlRepository.baseUrl + realistUrlRepository.locatorUrl
            httpClient = httpClientFactory.createForRealist()
        } catch (exception: Throwable) {
            return failedResponse
        }

        val httpResponse: HttpResponse
        try {

            // The caller's XML text is sent unchanged as the request body.
            httpResponse = httpClient.post(fullUrl) {
                setBody(xmlBody)
            }
        } catch (exception: Throwable) {
            // A failure while closing must not replace the generic failure response
            try {
                httpClient.close()
            } catch (closeException: Throwable) {
                exception.addSuppressed(closeException)
            }
            // Cancellation is rethrown only after the close attempt, so a cancelled call still
            // tries to release the client.
            if (exception is CancellationException) throw exception
            return failedResponse
        }

        return try {
            // Closing comes first, so the client is released whether reading or mapping fails
            // afterwards. realistUrl is used only here, handed to the mapper.
            httpClient.close()
            val xmlString: String = httpResponse.body()
            val parcelInfoList = parcelInfoRemoteEntityMapper.toParcelInfoXmlEntity(xmlString, realistUrl)
            Response.Success(parcelInfoList)
        } catch (exception: Throwable) {
            if (exception is CancellationException) throw exception
            failedResponse
        }
    }

    /**
     * This is a getter, so each failure builds a new exception whose title, message and OK button
     * text are looked up at that moment.
     */
    private val failedResponse: Response<List<ParcelInfo>>
        get() {

            val title = getStringResourceInteractor.execute(StringId.ERROR_REALIST_GENERIC_TITLE)
            val message = getStringResourceInteractor.execute(StringId.ERROR_REALIST_GENERIC_MESSAGE)
            val positiveButton = getStringResourceInteractor.execute(StringId.COMMON_OK)

            val realistGenericException = RealistGenericException(title, message, positiveButton)
            return Response.Failure(realistGenericException)
        }
}
