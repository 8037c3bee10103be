/*
 * Fetches the agent's user info from the remote service and returns it as an
 * AgentUserInfoContainer wrapped in a Response. get builds an empty request body and sends it
 * through ApiClientPoster under the key from requestKey. The poster then checks the decoded
 * status, and get passes the decoded body to parseResponse, which combines the two mappers'
 * results. After a first failure, an InvalidServiceUrlException gets exactly one more send, while
 * any other error enters a loop governed by the poster's two retry interactors. Any error that
 * escapes ends as Response.Failure instead of being thrown to the caller.
 */
package com.quanelor.datasource.remote.userinfo

import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.data.user.AgentUserInfoContainer
import com.quanelor.data.user.permission.UserFeaturePermission
import com.quanelor.data.user.permission.UserFeaturePermissions
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.userinfo.data.mapper.TeamInfoRemoteEntityMapper
import com.quanelor.datasource.remote.userinfo.data.mapper.UserInfoRemoteEntityMapper
import com.quanelor.datasource.remote.userinfo.request.GetAgentUserInfoRequest
import com.quanelor.datasource.remote.userinfo.response.GetAgentUserInfoResponse
import io.ktor.client.call.body

class AgentUserInfoApiClient(
    private val userInfoMapper: UserInfoRemoteEntityMapper,
    private val teamInfoMapper: TeamInfoRemoteEntityMapper,
    private var apiClientPoster: ApiClientPoster
) {

    suspend fun get(): Response<AgentUserInfoContainer> {
        return try {
            val requestBody = GetAgentUserInfoRequest.Body()
            val request = GetAgentUserInfoRequest(requestBody)
            // Read once, so every attempt within one call uses the same poster even though the
            // field is a var.
            val poster = apiClientPoster
            val key = requestKey
            val response: GetAgentUserInfoResponse = try {
                val httpResponse = poster.internalSendRequest(key, request)
                // The status comes from a first decode of the body, and assertResponse also
                // receives the encoded request and the key; the full body is returned only if this
                // call completes without throwing.
                poster.assertResponse(
                    httpResponse.body<GetAgentUserInfoResponse>().status,
                    request.encodeToString(),
                    key
                )
                httpResponse.body()
            } catch (throwable: Throwable) {
                // Only this exception type bypasses the interactors; an error from the second send
                // goes straight to the outer catch.
                if (throwable is InvalidServiceUrlException) {
                    // Send the request once more; failures of this attempt are not retried
                    val httpResponse = poster.internalSendRequest(key, request)
                    poster.assertResponse(
                        httpResponse.body<GetAgentUserInfoResponse>().status,
                        request.encodeToString(),
                        key
                    )
                    httpResponse.body()
                } else {
                    // Retry while the latest error allows it; give up with the latest error
                    var lastError = throwable
                    var retried: GetAgentUserInfoResponse? = null
                    // A null value marks a failed pass; the loop ends when a send and its status
                    // check both complete, or when a check refuses and the latest error is thrown.
                    // For example, a timeout accepted by both interactors triggers a send, and if
                    // that send fails, its error replaces the timeout for the next check.
                    while (retried == null) {
                        // Both checks receive the latest error on every pass, and that error is
                        // thrown once they refuse.
                        if (!poster.canRetryExceptionInteractor.execute(lastError) ||
                            !poster.shouldRetryExceptionInteractor.execute(lastError)
                        ) {
                            throw lastError
                        }
                        retried = try {
                            val httpResponse = poster.internalSendRequest(key, request)
                            poster.assertResponse(
                                httpResponse.body<GetAgentUserInfoResponse>().status,
                                request.encodeToString(),
                                key
                            )
                            httpResponse.body<GetAgentUserInfoResponse>()
                        } catch (retryError: Throwable) {
                            lastError = retryError
                            null
                        }
                    }
                    retried
                }
            }

            // Errors rethrown from either branch, including lastError, are caught below and become
            // Response.Failure.
            Response.Success(parseResponse(responseBody = response.body))
        } catch (throwable: Throwable) {
            Response.Failure(throwable = throwable)
        }
    }

    private fun parseResponse(
        responseBody: GetAgentUserInfoResponse.Body
    ): AgentUserInfoContainer {
        val userInfo = userInfoMapper.toAgentUserInfo(
            userInfoRemoteEntity = responseBody.userInfo
        )
        val teamInfo = teamInfoMapper.toTeamInfo(teamInfoRemoteEntity = responseBody.teamInfo)
        // Each feature string becomes one permission, in the same order; an empty list yields
        // empty permissions.
        val features = UserFeaturePermissions(
            values = responseBody.features.map { feature: String -> UserFeaturePermission(key = feature) }
        )

        return AgentUserInfoContainer(
            userInfo = userInfo,
            teamInfo = teamInfo,
            permissions = features
        )
    }

    /**
     * Used as the key for every send and status check made by this client.
     */
    val requestKey: String
        get() = "getUserInfo"
}
