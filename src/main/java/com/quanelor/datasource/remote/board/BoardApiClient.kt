/*
 * Fetches the board list through ApiClientPoster and wraps the outcome in a Response. Each attempt
 * sends the request under the key from getRequestKey, checks the decoded status with
 * assertResponse and only then keeps the decoded body. After a failed first attempt, an
 * InvalidServiceUrlException leads to one resend, while other errors go to a retry loop.
 * parseResponse maps the final body to a BoardList, and any throwable that escapes becomes
 * Response.Failure instead of propagating.
 */
package com.quanelor.datasource.remote.board

import com.quanelor.data.board.BoardList
import com.quanelor.data.board.OtherBoardInfo
import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.datasource.remote.board.request.GetBoardsRequest
import com.quanelor.datasource.remote.board.response.GetBoardsResponse
import com.quanelor.datasource.remote.board.response.mapper.BoardRemoteEntityMapper
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import io.ktor.client.call.body

/**
 * apiClientPoster supplies sending, status checking and both retry predicates that getBoards
 * relies on.
 */
class BoardApiClient constructor(private var apiClientPoster: ApiClientPoster) {

    suspend fun getBoards(): Response<BoardList> {
        return try {
            val request = GetBoardsRequest(GetBoardsRequest.Body())
            val requestKey = getRequestKey()
            // The status is checked before the body is kept, so an unexpected status throws into
            // the catch below and is never parsed.
            val response: GetBoardsResponse = try {
                val httpResponse = apiClientPoster.internalSendRequest(requestKey, request)
                apiClientPoster.assertResponse(
                    httpResponse.body<GetBoardsResponse>().status,
                    request.encodeToString(),
                    requestKey
                )
                httpResponse.body()
            } catch (throwable: Throwable) {
                // If this single resend fails, it is not retried here: the error reaches the outer
                // catch and becomes Response.Failure.
                if (throwable is InvalidServiceUrlException) {
                    // Invalid service URL: the request is sent once more
                    val httpResponse = apiClientPoster.internalSendRequest(requestKey, request)
                    apiClientPoster.assertResponse(
                        httpResponse.body<GetBoardsResponse>().status,
                        request.encodeToString(),
                        requestKey
                    )
                    httpResponse.body()
                } else {
                    // Retries while the latest failure is retryable; the latest failure is rethrown
                    var lastThrowable = throwable
                    var retryResponse: GetBoardsResponse? = null
                    // The loop runs only while both interactors accept the latest failure, and
                    // each failed attempt replaces lastThrowable, so the predicates always judge
                    // the newest error.
                    while (apiClientPoster.canRetryExceptionInteractor.execute(lastThrowable) &&
                        apiClientPoster.shouldRetryExceptionInteractor.execute(lastThrowable)
                    ) {
                        try {
                            val httpResponse = apiClientPoster.internalSendRequest(requestKey, request)
                            apiClientPoster.assertResponse(
                                httpResponse.body<GetBoardsResponse>().status,
                                request.encodeToString(),
                                requestKey
                            )
                            retryResponse = httpResponse.body()
                            break
                        } catch (retryThrowable: Throwable) {
                            lastThrowable = retryThrowable
                        }
                    }
                    // retryResponse stays null when no attempt succeeded, including when the first
                    // failure was never retryable.
                    retryResponse ?: throw lastThrowable
                }
            }
            Response.Success(parseResponse(response.body))
        } catch (throwable: Throwable) {
            Response.Failure(throwable = throwable)
        }
    }

    private fun parseResponse(body: GetBoardsResponse.Body): BoardList {
        // A new mapper is created for each board, and the other label and message are carried
        // alongside the mapped boards.
        val boards = body.boards.map { BoardRemoteEntityMapper().toBoard(it) }
        val otherBoardInfo = OtherBoardInfo(body.otherEntity.otherLabel, body.otherEntity.otherMessage)
        return BoardList(boards, otherBoardInfo)
    }

    /**
     * The same key is passed both to internalSendRequest and to assertResponse.
     */
    fun getRequestKey(): String {
        return "getBoards"
    }

}
