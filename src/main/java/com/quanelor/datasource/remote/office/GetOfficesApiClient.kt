/*
 * Fetches the offices of one board from a remote service and maps them into the domain Offices
 * model. get builds the request, send wraps fetch with retry handling, fetch posts through
 * ApiClientPoster, decodes the body as GetOfficesResponse and asserts its status, and
 * parseResponse maps each remote office. Any failure, including the last retried one, reaches the
 * caller as Response.Failure rather than as an exception.
 */
package com.quanelor.datasource.remote.office

import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.data.user.office.Offices
import com.quanelor.datasource.remote.common.data.mapper.AddressRemoteEntityMapper
import com.quanelor.datasource.remote.common.data.mapper.PhoneNumbersRemoteEntityMapper
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.office.request.GetOfficesRequest
import com.quanelor.datasource.remote.office.response.GetOfficesResponse
import com.quanelor.datasource.remote.office.response.mapper.OfficeRemoteEntityMapper
import io.ktor.util.reflect.TypeInfo
import io.ktor.util.reflect.typeInfoImpl
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class GetOfficesApiClient(private val apiClientPoster: ApiClientPoster) {

    /**
     * Catching Throwable here means failures from sending, retrying, status checks or mapping all
     * come back as Response.Failure.
     */
    suspend fun get(boardId: String): Response<Offices> {
        return try {
            val request = GetOfficesRequest(
                body = GetOfficesRequest.Body(
                    search = GetOfficesRequest.Body.Search(boardId = boardId)
                )
            )

            val requestKey = getRequestKey()
            val response = send(request, requestKey)
            Response.Success(parseResponse(response = response.body))
        } catch (throwable: Throwable) {
            Response.Failure(throwable = throwable)
        }
    }

    private suspend fun send(
        request: GetOfficesRequest,
        requestKey: String
    ): GetOfficesResponse {
        var response: GetOfficesResponse

        // An InvalidServiceUrlException gets exactly one more attempt. If that attempt throws, the
        // error escapes this try, because sibling catch clauses do not catch each other, and it is
        // not retried further.
        try {
            response = fetch(request = request, requestKey = requestKey)
        } catch (invalidUrlException: InvalidServiceUrlException) {
            response = fetch(request = request, requestKey = requestKey)
        } catch (throwable: Throwable) {
            // Retries are decided on the latest failure; the latest failure is rethrown when retrying stops
            var lastThrowable = throwable
            // Both interactors must accept the latest failure for another attempt. The loop stops
            // on the first successful fetch or when either interactor declines.
            while (apiClientPoster.canRetryExceptionInteractor.execute(
                    exception = lastThrowable
                ) && apiClientPoster.shouldRetryExceptionInteractor.execute(exception = lastThrowable)
            ) {
                try {
                    response = fetch(
                        request = request,
                        requestKey = requestKey
                    )
                    return response
                } catch (retryThrowable: Throwable) {
                    lastThrowable = retryThrowable
                }
            }
            throw lastThrowable
        }
        return response
    }

    private suspend fun fetch(request: GetOfficesRequest, requestKey: String): GetOfficesResponse {
        val response = apiClientPoster.internalSendRequest(
            requesterKey = requestKey,
            request = request
        )

        val typeInfo = responseTypeInfo()
        // A null body makes this cast throw, so send treats it like any other failed attempt.
        val parsedResponse = response.call.bodyNullable(typeInfo) as GetOfficesResponse
        // The status is checked before the response is returned. If assertResponse throws, the
        // attempt counts as failed and may be retried.
        apiClientPoster.assertResponse(
            statusRemoteEntity = parsedResponse.status,
            requestJson = request.encodeToString(),
            requestKey = requestKey
        )
        return response.call.bodyNullable(typeInfo) as GetOfficesResponse
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun responseTypeInfo(): TypeInfo {
        val type = typeOf<GetOfficesResponse>()
        // Builds the Ktor TypeInfo from the reified type, so bodyNullable decodes into
        // GetOfficesResponse with its full generic type.
        return typeInfoImpl(
            type.javaType,
            GetOfficesResponse::class,
            type
        )
    }

    private fun parseResponse(response: GetOfficesResponse.Body): Offices {
        // New mappers are created for each office. An empty offices list yields Offices with no
        // entries.
        val offices = response.offices.map {
            val addressMapper = AddressRemoteEntityMapper()
            val phoneNumbersRemoteEntityMapper = PhoneNumbersRemoteEntityMapper()
            OfficeRemoteEntityMapper(
                addressRemoteEntityMapper = addressMapper,
                phoneNumbersRemoteEntityMapper = phoneNumbersRemoteEntityMapper
            ).toOffice(remoteEntity = it)
        }
        return Offices(entries = offices)
    }

    /**
     * The same constant serves as the requester key when sending and as the key reported in
     * assertResponse.
     */
    fun getRequestKey(): String {
        return "getOffices"
    }
}
