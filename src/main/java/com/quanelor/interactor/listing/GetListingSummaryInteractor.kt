/*
 * Declares lookups of listing summaries by MLS number, either one or a list, each wrapped in a
 * Response that can carry failure.
 */
package com.quanelor.interactor.listing

import com.quanelor.data.common.Response
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.MlsNumber

/**
 * Interactor used to get a [ListingSummary].
 */
interface GetListingSummaryInteractor {
    suspend fun execute(mlsNumber: MlsNumber): Response<ListingSummary>
    suspend fun execute(mlsNumbers: List<MlsNumber>): Response<List<ListingSummary>>
}
