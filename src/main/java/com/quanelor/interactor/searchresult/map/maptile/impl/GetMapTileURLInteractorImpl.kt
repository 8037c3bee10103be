/*
 * Builds the address of a Realist map tile. The layer's query template gets its key placeholder
 * replaced with the tile's quadkey. A session id is then fetched from the repository and put in
 * place of its own placeholder. The result is appended to the repository's base and tile URLs. A
 * successful URL is logged through the performance logger and wrapped as a UrlMapTile. A failed
 * session lookup becomes a RealistUrlException built from localized strings.
 */
package com.quanelor.interactor.searchresult.map.maptile.impl

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.Response
import com.quanelor.data.searchresult.map.realist.UrlMapTile
import com.quanelor.datasource.remote.NetCallPerformanceLoggerInteractor
import com.quanelor.datasource.repository.searchresult.RealistSessionIdRepository
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.searchresult.RealistUrlException
import com.quanelor.interactor.searchresult.map.maptile.GetMapTileURLInteractor
import com.quanelor.interactor.searchresult.map.maptile.QuadKeyCalculatorInteractor
import com.quanelor.repository.RealistUrlRepository

class GetMapTileURLInteractorImpl(private val realistUrlRepository: RealistUrlRepository,
                                  private val quadKeyCalculator: QuadKeyCalculatorInteractor,
                                  private val sessionIdRepository: RealistSessionIdRepository,
                                  private val netCallPerformanceLogger: NetCallPerformanceLoggerInteractor,
                                  private val getStringResourceInteractor: GetStringResourceInteractor): GetMapTileURLInteractor {

    override suspend fun execute(queryString: String, x: Int, y: Int, zoom: Int): Response<UrlMapTile> {
        val response = getUrl(x, y, zoom, queryString)
        return when (response) {
            is Response.Success -> {
                val successResponse = response.value

                // Only successful URLs are logged, and the string passed is the full tile URL.
                netCallPerformanceLogger.log(successResponse)

                val urlMapTile = UrlMapTile(successResponse)

                Response.Success(urlMapTile)
            }
            is Response.Failure -> {
                val failureResponse = response.throwable

                // The throwable from getUrl is passed on unchanged.
                Response.Failure(failureResponse)
            }
        }
    }

    private suspend fun getUrl(x: Int, y: Int, zoom: Int, queryString: String): Response<String> {
        // String.replace substitutes every occurrence of the placeholder. The quadkey is computed
        // before the session fetch, so the fetch sees the key in place even when it fails.
        val keyQuery = queryString.replace(KEY_PATTERN, quadKeyCalculator.execute(x, y, zoom))

        val sessionIdResponse = sessionIdRepository.get()

        return when (sessionIdResponse) {
            is Response.Success -> {
                val sessionIdQuery = keyQuery.replace(SESSION_ID_PATTERN, sessionIdResponse.value.sessionId)

                // The URL is plain concatenation in the order base, tile path and query, so any
                // separators must already be in those values.
                Response.Success(realistUrlRepository.baseUrl + realistUrlRepository.tileUrl + sessionIdQuery)
            }
            is Response.Failure -> {
                // The throwable from the session lookup is dropped. The caller receives only a
                // user-facing error with its title, message and OK label.
                val throwable = getStringResourceInteractor.execute(StringId.ERROR_REALIST_GENERIC_TITLE).let { title ->
                    val message = getStringResourceInteractor.execute(StringId.ERROR_REALIST_GENERIC_MESSAGE)
                    val ok = getStringResourceInteractor.execute(StringId.COMMON_OK)

                    RealistUrlException(title, message, ok)
                }

                Response.Failure(throwable)
            }
        }
    }

    companion object {
        const val KEY_PATTERN = "##key##"
        const val SESSION_ID_PATTERN = "##session##"
    }
}
