/*
 * Fetches a sell score for a URL. The page is requested through SellScoreService on the IO
 * dispatcher, its HTML goes to SellScoreHtmlParser for the number, and the result is wrapped in
 * Response.Success.
 */
package com.quanelor.remotedatasource.listing.offmarket.sellscore

import com.quanelor.data.Response
import com.quanelor.datasource.remote.listing.offmarket.sellscore.SellScoreRemoteDataSource
import com.quanelor.remotedatasource.listing.offmarket.sellscore.service.SellScoreHtmlParser
import com.quanelor.remotedatasource.listing.offmarket.sellscore.service.SellScoreService
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SellScoreRemoteDataSourceImpl(
    private val sellScoreService: SellScoreService,
) : SellScoreRemoteDataSource {

    override suspend fun getSellScore(url: URL): Response<Int> = withContext(Dispatchers.IO) {
        // Any throwable from the request or the parser is returned as Response.Failure instead of
        // propagating. A page without a readable score still succeeds, with 0, because the parser
        // returns 0 rather than throwing.
        return@withContext try {
            val htmlContent = sellScoreService.getSellScore(url.toString())
            val remoteEntity = SellScoreHtmlParser(htmlContent).getScore()
            Response.Success(remoteEntity)
        } catch (e: Throwable) {
            Response.Failure(e)
        }
    }
}
