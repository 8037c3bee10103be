/*
 * Fetches the schools around the centre of a map area from a remote endpoint and maps them to
 * domain School objects wrapped in a Response. Each call reads the current app config and language
 * and hashes the app id with SHA-1. It then sends the coordinates, language key and hash as query
 * parameters through a client that the factory creates for this request alone.
 */
package com.quanelor.datasource.remote.school

import com.quanelor.data.common.Response
import com.quanelor.data.location.LatLngBounds
import com.quanelor.data.school.School
import com.quanelor.datasource.remote.common.service.httpclient.HttpClientFactory
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.encryption.EncryptionInteractor
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.utils.io.core.use
import kotlin.coroutines.cancellation.CancellationException

class SchoolApiClient(
    private val httpClientFactory: HttpClientFactory,
    private val schoolRemoteEntityMapper: SchoolRemoteEntityMapper,
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val getCurrentLanguageInteractor: GetCurrentLanguageInteractor,
    private val encryptionInteractor: EncryptionInteractor,
) {
    /**
     * Every exception except cancellation, including deserialisation and mapping errors, is returned as
     * Response.Failure and never thrown to the caller.
     */
    suspend fun getSchools(bounds: LatLngBounds): Response<List<School>> = try {
        // Config and language are read on every call, so a change takes effect on the next
        // request.
        val appConfig = getCurrentApplicationConfigInteractor.execute()
        val encryptedId = encryptionInteractor.sha1Encrypt(appConfig.appId)
        // Only the centre of the bounds is sent, formatted as "latitude,longitude", for example
        // "45.5,-73.6".
        val center = bounds.getCenter()
        val currentLanguage = getCurrentLanguageInteractor.execute()

        // The client is closed once the response is received; the body is read afterwards.
        val httpResponse = httpClientFactory.createForSchool().use { client ->
            client.get {
                url {
                    parameters.append("coordinates", "${center.latitude},${center.longitude}")
                    parameters.append("language", currentLanguage.key)
                    parameters.append("hash", encryptedId)
                }
            }
        }

        // The body is decoded as a list of SchoolRemoteEntity; a decoding failure falls into the
        // Failure branch below.
        val schools = schoolRemoteEntityMapper.toSchools(httpResponse.body<List<SchoolRemoteEntity>>())

        Response.Success(schools)
    } catch (cancellation: CancellationException) {
        // Rethrowing keeps coroutine cancellation working instead of turning it into a Failure.
        throw cancellation
    } catch (throwable: Throwable) {
        Response.Failure(throwable)
    }

    /**
     * Fixed identifier for this request, the same on every read.
     */
    val requestKey: String
        get() = "getSchools"
}
