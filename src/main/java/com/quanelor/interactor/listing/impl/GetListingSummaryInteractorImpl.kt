/*
 * Looks up listing summaries by MLS number through the remote listings data source, turning each
 * number into one MlsNumberCriteria. The list form returns the data source's response unchanged,
 * while the single form reduces the returned list to one summary.
 */
package com.quanelor.interactor.listing.impl

import com.quanelor.data.common.Response
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.MlsNumber
import com.quanelor.data.search.Criterias
import com.quanelor.data.search.MlsNumberCriteria
import com.quanelor.datasource.remote.listing.ListingsRemoteDataSource
import com.quanelor.interactor.listing.GetListingSummaryInteractor

internal class GetListingSummaryInteractorImpl constructor(
    private val listingDataSource: ListingsRemoteDataSource
) : GetListingSummaryInteractor {

    override suspend fun execute(mlsNumber: MlsNumber): Response<ListingSummary> {
        val criterias = buildCriterias(listOf(mlsNumber))
        return processListingsResponse(listingDataSource.getListingSummaries(criterias))
    }

    /**
     * The response is passed through as is, so the order and count of summaries are whatever the
     * data source returns.
     */
    override suspend fun execute(mlsNumbers: List<MlsNumber>): Response<List<ListingSummary>> {
        val criterias = buildCriterias(mlsNumbers)
        return listingDataSource.getListingSummaries(criterias)
    }

    private fun buildCriterias(mlsNumbers: List<MlsNumber>): Criterias {
        return Criterias(mlsNumbers.map { MlsNumberCriteria(it) })
    }

    /**
     * Only the first summary is kept, and an empty list yields a default ListingSummary() rather
     * than a Failure, so a missing listing still comes back as a Success.
     */
    private fun processListingsResponse(response: Response<List<ListingSummary>>): Response<ListingSummary> {
        return when (response) {
            is Response.Success -> Response.Success((response).value.firstOrNull() ?: ListingSummary())
            is Response.Failure -> Response.Failure(response.throwable)
        }
    }
}
