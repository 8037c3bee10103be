/*
 * Fetches the mobile edit link for a listing from a SOAP-style service built by ServiceFactory,
 * and runs all the work on Dispatchers.IO. The listing id is wrapped in a request body. The
 * mobileUrl nested in the returned envelope's body is handed back as a Success.
 */
package com.quanelor.remotedatasource.listing.listingedit

import com.quanelor.data.Response
import com.quanelor.datasource.remote.listing.listingedit.GetMatrixEditLinkExternalDataSource
import com.quanelor.remotedatasource.common.ServiceFactory
import com.quanelor.remotedatasource.listing.listingedit.service.GetMatrixEditLinkRequest
import com.quanelor.remotedatasource.listing.listingedit.service.GetMatrixEditLinkService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetMatrixEditLinkExternalDataSourceImpl(
    private val serviceFactory: ServiceFactory,
) : GetMatrixEditLinkExternalDataSource {
    override suspend fun getMatrixEditLink(listingId: String): Response<String> {
        return withContext(Dispatchers.IO) {
            try {
                val service = serviceFactory.create(GetMatrixEditLinkService::class.java)
                val request = GetMatrixEditLinkRequest(
                    request = GetMatrixEditLinkRequest.Body(
                        listingId = listingId,
                    )
                )
                val soapEnvelope = service.getMatrixEditLink(request)
                Response.Success(soapEnvelope.body.listingEditLink.mobileUrl)
            } catch (e: Throwable) {
                // Because Throwable is caught, any error from creating the service, making the
                // call or unwrapping the envelope comes back as a Failure instead of being thrown
                // to the caller.
                Response.Failure(e)
            }
        }
    }
}
