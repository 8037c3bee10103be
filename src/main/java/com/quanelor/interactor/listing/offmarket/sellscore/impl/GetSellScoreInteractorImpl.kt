/*
 * Fetches the sell score by delegating straight to the remote data source, adding no caching,
 * retry or mapping, so its Response is returned as is.
 */
package com.quanelor.interactor.listing.offmarket.sellscore.impl

import com.quanelor.data.Response
import com.quanelor.datasource.remote.listing.offmarket.sellscore.SellScoreRemoteDataSource
import com.quanelor.interactor.listing.offmarket.sellscore.GetSellScoreInteractor
import java.net.URL

/**
 * [GetSellScoreInteractorImpl] - Get Sell Score.
 */
class GetSellScoreInteractorImpl(
    private val sellScoreRemoteDataSource: SellScoreRemoteDataSource
) : GetSellScoreInteractor {
    override suspend fun execute(url: URL): Response<Int> {
        return sellScoreRemoteDataSource.getSellScore(url)
    }
}
