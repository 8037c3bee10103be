/*
 * Fetches off-market listings for a URL on the injected IO dispatcher. Each returned item is
 * mapped to an OffMarketListing and the list is wrapped in Response.Success. Any throwable from
 * the service call or the mapping is sent to crash reporting with the URL and returned as
 * Response.Failure, not thrown to the caller.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting

import com.quanelor.crashreporting.CrashReportingService
import com.quanelor.data.Response
import com.quanelor.data.listing.offmarket.offmarketlisting.OffMarketListing
import com.quanelor.datasource.remote.listing.offmarket.offmarketlisting.OffMarketListingRemoteDataSource
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper.OffMarketListingRemoteEntityMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.net.URL

class OffMarketListingRemoteDataSourceImpl(
    private val offMarketListingService: OffMarketListingService,
    private val offMarketListingRemoteEntityMapper: OffMarketListingRemoteEntityMapper,
    private val crashReportingService: CrashReportingService,
    private val ioDispatcher: CoroutineDispatcher
) : OffMarketListingRemoteDataSource {

    override suspend fun getOffMarketListings(url: URL):
            Response<List<OffMarketListing>> =
        withContext(ioDispatcher) {
            try {
                return@withContext offMarketListingService.getOffMarketListing(
                    url = url.toString()
                ).items.orEmpty().map {
                    offMarketListingRemoteEntityMapper.fromEntity(it)
                }.let {
                    Response.Success(
                        it
                    )
                }
            } catch (exception: Throwable) {
                // Mapping runs inside the try, so one item that fails to map turns the whole
                // result into a failure.
                crashReportingService.logOffMarketListingAPIError(url, exception)
                return@withContext Response.Failure(exception)
            }
        }
}
