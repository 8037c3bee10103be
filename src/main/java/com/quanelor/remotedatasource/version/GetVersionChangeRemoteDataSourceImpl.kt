/*
 * Fetches a version change from a remote service on the IO dispatcher and wraps the outcome in a
 * Response. Each call creates the service, sends the version as a string with the listing ids, and
 * maps the response body to a VersionChange. Any Throwable raised during the call or the mapping
 * becomes Response.Failure instead of propagating.
 */
package com.quanelor.remotedatasource.version

import com.quanelor.data.common.Response
import com.quanelor.data.version.VersionChange
import com.quanelor.datasource.remote.version.GetVersionChangeRemoteDataSource
import com.quanelor.remotedatasource.common.ServiceFactory
import com.quanelor.remotedatasource.version.mapper.GetVersionChangeRemoteEntityMapper
import com.quanelor.remotedatasource.version.service.GetVersionChangeRequest
import com.quanelor.remotedatasource.version.service.GetVersionChangeService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetVersionChangeRemoteDataSourceImpl(
    private val serviceFactory: ServiceFactory,
    private val getVersionChangeRemoteEntityMapper: GetVersionChangeRemoteEntityMapper
) : GetVersionChangeRemoteDataSource {
    override suspend fun getVersionChange(
        version: Long,
        listingIds: List<String>
    ): Response<VersionChange> = withContext(Dispatchers.IO) {
        return@withContext try {
            // The service is created anew through the factory on every call, not cached in a
            // field.
            val service = serviceFactory.create(GetVersionChangeService::class.java)
            // The version travels as its decimal string, so 12L is sent as "12", alongside the
            // listing ids unchanged.
            val response = service.getVersionChange(
                GetVersionChangeRequest(GetVersionChangeRequest.Body(version.toString(), listingIds))

            )
            // Mapping happens inside the try, so a malformed body also ends in Failure.
            Response.Success(getVersionChangeRemoteEntityMapper.toEntity(response.body))
        } catch (throwable: Throwable) {
            Response.Failure(throwable)
        }
    }
}
