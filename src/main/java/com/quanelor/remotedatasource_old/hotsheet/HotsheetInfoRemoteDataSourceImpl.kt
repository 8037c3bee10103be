/*
 * Counts the listings that match a hotsheet. It turns the type and config into criteria with
 * HotsheetCriteriaRemoteEntityMapper and sends a GetListingIds request on the shared queue. The
 * suspend call waits until the request's listener resumes it with either the result count or a
 * Failure.
 */
package com.quanelor.remotedatasource_old.hotsheet

import com.quanelor.data.common.RequestIdentifier
import com.quanelor.data.common.Response
import com.quanelor.data.common.ResponseStatus
import com.quanelor.data_old.hotsheet.HotsheetConfig
import com.quanelor.data_old.hotsheet.HotsheetInfo
import com.quanelor.data_old.hotsheet.HotsheetType
import com.quanelor.interactor.service.exception.ApplicationExceptionInteractor
import com.quanelor.interactor_old.datasource.remote.hotsheet.HotsheetInfoRemoteDataSource
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingIds
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class HotsheetInfoRemoteDataSourceImpl internal constructor(
    private val hotsheetCriteriaRemoteEntityMapper: HotsheetCriteriaRemoteEntityMapper,
    private val applicationExceptionInteractor: ApplicationExceptionInteractor
) : HotsheetInfoRemoteDataSource {

    override suspend fun getHotsheetInfo(
        type: HotsheetType,
        config: HotsheetConfig
    ) = suspendCoroutine<Response<HotsheetInfo>> {
        val parameters = hotsheetCriteriaRemoteEntityMapper.toHotsheetCriteria(type, config)
        val getListingsRequest = GetListingIds(
            parameters,
            object : GetListingIds.Response() {

                // Only pResultsNumber is kept; the listing ids and address count are ignored, so a
                // null request or id list does not affect the result.
                override fun onResponse(
                    pRequest: GetRequest?,
                    pListingIds: MutableList<String>?,
                    pResultsNumber: Int,
                    pAddressCount: Int
                ) {
                    val success = Response.Success(HotsheetInfo(type, pResultsNumber))
                    it.resume(success)
                }

                override fun onResponseWithError(
                    pRequest: GetRequest,
                    pCode: Int,
                    pTitle: String?,
                    pMessage: String?
                ): Boolean {
                    // Null title and message become empty strings. The status is tagged
                    // GET_LISTINGS rather than a hotsheet-specific identifier.
                    val status = ResponseStatus(
                        pCode,
                        -1,
                        pTitle.orEmpty(),
                        listOf(pMessage.orEmpty())
                    )
                    // Only an exception from execute resumes the coroutine, as a Failure carrying
                    // that throwable. Unlike the config source, this listener returns true instead
                    // of deferring to the parent class.
                    try {
                        applicationExceptionInteractor.execute(RequestIdentifier.GET_LISTINGS, status)
                    } catch (throwable: Throwable) {
                        it.resume(Response.Failure(throwable))
                    }
                    return true
                }
            }
        )
        NetworkRequestHelper.getInstance().addToRequestQueue(getListingsRequest)
    }
}
