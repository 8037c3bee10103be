/*
 * Fetches badge counts for a list of badge types from a remote service and returns them as a
 * Response. getBadgeCount maps each type to a service key, posts one request through
 * ApiClientPoster under requestKey and checks its status. If that fails, it either resends once or
 * resends while the poster's retry interactors allow it. Any error that escapes becomes a Failure
 * rather than being thrown.
 */
package com.quanelor.datasource.remote.badges

import com.quanelor.data.badges.Badge
import com.quanelor.data.badges.BadgeType
import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.datasource.remote.badges.request.BadgeCountEntityMapper
import com.quanelor.datasource.remote.badges.request.BadgeTypeMapper
import com.quanelor.datasource.remote.badges.request.GetBadgeCountRequest
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import io.ktor.client.call.body

class GetBadgeCountApiClient(
    private val entityMapper: BadgeCountEntityMapper,
    private val typeMapper: BadgeTypeMapper,
    private var apiClientPoster: ApiClientPoster,
) {

    /**
     * Results follow the order of filters, so [A, B, A] yields three badges, the last repeating
     * the first; an empty list still sends a request.
     */
    suspend fun getBadgeCount(filters: List<BadgeType>): Response<List<Badge>> = try {
        val request = GetBadgeCountRequest(
            GetBadgeCountRequest.Body(
                filters = filters.map(typeMapper::toServiceKey),
            ),
        )
        val poster = apiClientPoster
        val key = requestKey
        val response: GetBadgeCountResponse = try {
            val httpResponse = poster.internalSendRequest(key, request)
            // The body is decoded here only to read its status, then decoded again as the result.
            poster.assertResponse(
                httpResponse.body<GetBadgeCountResponse>().status,
                request.encodeToString(),
                key,
            )
            httpResponse.body()
        } catch (error: Throwable) {
            // This path resends exactly once; if that attempt also fails, the error goes to the
            // outer catch and becomes a Failure.
            if (error is InvalidServiceUrlException) {
                // Send the request once more when the service URL was invalid
                val httpResponse = poster.internalSendRequest(key, request)
                poster.assertResponse(
                    httpResponse.body<GetBadgeCountResponse>().status,
                    request.encodeToString(),
                    key,
                )
                httpResponse.body()
            } else {
                // Retry decisions are always made on the latest failure; the latest failure is rethrown
                var lastError = error
                var retried: GetBadgeCountResponse? = null
                // Both interactors are asked about the latest error before each attempt, and the
                // loop ends on the first success or the first refusal.
                while (
                    retried == null &&
                    poster.canRetryExceptionInteractor.execute(lastError) &&
                    poster.shouldRetryExceptionInteractor.execute(lastError)
                ) {
                    try {
                        val httpResponse = poster.internalSendRequest(key, request)
                        poster.assertResponse(
                            httpResponse.body<GetBadgeCountResponse>().status,
                            request.encodeToString(),
                            key,
                        )
                        retried = httpResponse.body()
                    } catch (retryError: Throwable) {
                        lastError = retryError
                    }
                }
                retried ?: throw lastError
            }
        }

        // Every badge receives the full badges body, and entityMapper picks the count for its own
        // type.
        Response.Success(
            value = filters.map { badgeType ->
                entityMapper.toBadge(
                    badgeType = badgeType,
                    badgeCountEntity = response.body.badges,
                )
            },
        )
    } catch (t: Throwable) {
        Response.Failure(throwable = t)
    }

    val requestKey: String
        get() = "getBadgeCount"
}
