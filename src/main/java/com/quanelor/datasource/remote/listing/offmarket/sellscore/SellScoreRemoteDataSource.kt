/*
 * Declares a suspending fetch of an Int sell score from a given URL.
 */
package com.quanelor.datasource.remote.listing.offmarket.sellscore

import com.quanelor.data.Response
import java.net.URL

interface SellScoreRemoteDataSource {
    suspend fun getSellScore(url: URL): Response<Int>
}
