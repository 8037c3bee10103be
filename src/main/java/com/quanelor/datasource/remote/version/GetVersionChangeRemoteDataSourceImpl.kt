/*
 * Fulfils the remote contract by passing both arguments unchanged to the injected API client and
 * returning its Response as is.
 */
package com.quanelor.datasource.remote.version

import com.quanelor.data.common.Response
import com.quanelor.data.version.VersionChange

class GetVersionChangeRemoteDataSourceImpl(
    private val getVersionChangeApiClient: GetVersionChangeApiClient
) : GetVersionChangeRemoteDataSource {

    /**
     * Overrides take the interface defaults, so a call with no arguments still sends version 0 and
     * an empty list.
     */
    override suspend fun getVersionChange(
        version: Long,
        listingIds: List<String>
    ): Response<VersionChange> {
        return getVersionChangeApiClient.getVersionChange(
            version = version,
            listingIds = listingIds
        )
    }
}
