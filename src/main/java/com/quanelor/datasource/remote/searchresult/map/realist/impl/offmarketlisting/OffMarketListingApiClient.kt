/*
 * Downloads off-market listings from a Realist URL and wraps the outcome in a Response. A new
 * Realist HTTP client is created for each request and closed by use once the GET returns; the body
 * is then read as text and parsed by the mapper. Any failure other than cancellation is logged
 * together with the URL and replaced by a generic, localized error.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.Response
import com.quanelor.data.common.Url
import com.quanelor.data.listing.offmarket.offmarketlisting.OffMarketListing
import com.quanelor.datasource.remote.common.service.httpclient.HttpClientFactory
import com.quanelor.datasource.remote.crashlogger.CrashReportingRemoteDataSource
import com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper.OffMarketListingRemoteEntityMapper
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.searchresult.RealistGenericException
import io.ktor.client.call.body
import io.ktor.client.request.get
import java.util.concurrent.CancellationException

class OffMarketListingApiClient(
    private val httpClientFactory: HttpClientFactory,
    private val crashReportingService: CrashReportingRemoteDataSource,
    private val remoteEntityMapper: OffMarketListingRemoteEntityMapper,
    private val getStringResourceInteractor: GetStringResourceInteractor,
) {
    suspend fun get(url: Url): Response<List<OffMarketListing>> {
        return try {
            // The mapper receives the raw response text, so parsing errors reach the same catch
            // block as network errors.
            val offMarketListing =
                httpClientFactory
                    .createForRealist()
                    .use { client ->
                        client.get(urlString = url.value)
                    }
                    .body<String>()
                    .let { rep ->
                        val dtos = remoteEntityMapper.toOffmarketListings(rep)

                        dtos
                    }

            Response.Success(offMarketListing)
        } catch (throwable: Throwable) {
            // Cancellation is rethrown to the caller and kept out of crash logging.
            if (throwable is CancellationException) throw throwable
            // Records the requested URL with the throwable before the user-facing failure is
            // built.
            crashReportingService.logOffMarketListingAPIError(url, throwable)
            // The Failure does not carry the original throwable; its title, message and button
            // label are all resolved from string resources when the error occurs.
            Response.Failure(
                RealistGenericException(
                    title = getStringResourceInteractor.execute(stringId = StringId.ERROR_REALIST_GENERIC_TITLE),
                    message = getStringResourceInteractor.execute(stringId = StringId.ERROR_REALIST_GENERIC_MESSAGE),
                    okButtonLabel = getStringResourceInteractor.execute(stringId = StringId.COMMON_OK),
                ),
            )
        }
    }
}
