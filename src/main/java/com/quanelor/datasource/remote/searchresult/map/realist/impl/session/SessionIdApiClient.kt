/*
 * Requests a Realist session id with a SOAP authentication envelope. It posts the envelope to the
 * authenticator endpoint and passes the XML reply to `RealistSessionIdDeserializer`. The extracted
 * id is wrapped with the time it was received. Any error except coroutine cancellation becomes a
 * `Response.Failure` carrying localized generic error texts.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.session

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.Response
import com.quanelor.data.searchresult.map.realist.RealistSessionId
import com.quanelor.datasource.remote.common.service.httpclient.HttpClientFactory
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.searchresult.RealistGenericException
import com.quanelor.repository.RealistUrlRepository

import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody

import kotlinx.datetime.Clock

import kotlin.coroutines.cancellation.CancellationException

internal class SessionIdApiClient(
    private val httpClientFactory: HttpClientFactory,
    private val realistUrlRepository: RealistUrlRepository,
    private val tokenDeserializer: RealistSessionIdDeserializer,
    private val getStringResourceInteractor: GetStringResourceInteractor
) {

    /**
     * A getter, so the namespace is read from the repository each time the body is built. The
     * envelope asks for a session valid for 28800 seconds.
     */
    private val xmlBody
        get() = """
        <env:Envelope xmlns:env="http://schemas.xmlsoap.org/soap/envelope/" xmlns:xsd="http://www.w3.org/2001/XMLSchema" xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance" xmlns:enc="http://schemas.xmlsoap.org/soap/encoding/" xmlns:ns0="${realistUrlRepository.authenticatorNamespace}"> <env:Body><ns0:SessionCreds><ns0:password>PASSWORD_PLACEHOLDER</ns0:password><ns0:sessionValidSeconds>28800</ns0:sessionValidSeconds><ns0:userName>USERNAME_PLACEHOLDER</ns0:userName></ns0:SessionCreds></env:Body></env:Envelope>
        """.trimIndent()

    /**
     * Returns the id stamped with the current epoch milliseconds, so callers can tell when it was
     * obtained.
     */
    suspend fun getSessionId(): Response<RealistSessionId> {
        return try {

            // The client is closed once the response arrives, before its body is read.
            val response = httpClientFactory.createForRealist().use { client ->
                client.post("${realistUrlRepository.baseUrl}${realistUrlRepository.authenticatorUrl}?WSDL") {
                    setBody(xmlBody)
                }
            }
            // The whole reply is read as a string, because the deserializer works on raw text
            // rather than parsed XML.
            val xmlResponse = response.body<String>()
            val sessionId = tokenDeserializer.deserialize(xmlResponse)
            // The timestamp is taken after parsing succeeds, not when the request was sent.
            Response.Success(RealistSessionId(Clock.System.now().toEpochMilliseconds(), sessionId))
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation keeps propagating instead of being reported
            // as a failed request.
            throw e
        } catch (e: Throwable) {
            // This catches network errors, non-matching replies that make the deserializer's
            // `substring` throw, and any other `Throwable`.
            Response.Failure(
                RealistGenericException(
                    title = getStringResourceInteractor.execute(StringId.ERROR_REALIST_GENERIC_TITLE),
                    message = getStringResourceInteractor.execute(StringId.ERROR_REALIST_GENERIC_MESSAGE),
                    okButtonLabel = getStringResourceInteractor.execute(StringId.COMMON_OK)
                )
            )
        }
    }
}
