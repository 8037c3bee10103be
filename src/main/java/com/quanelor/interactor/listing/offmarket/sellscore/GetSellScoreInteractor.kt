package com.quanelor.interactor.listing.offmarket.sellscore

import com.quanelor.data.Response
import java.net.URL

/**
 * [GetSellScoreInteractor] - Get Sell Score.
 */
interface GetSellScoreInteractor {
    /**
     * Suspends; the Int score for the URL comes wrapped in Response, which may be Failure.
     */
    suspend fun execute(url: URL): Response<Int>
}
