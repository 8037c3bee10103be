/*
 * Suspending contract for fetching a version change; callers may omit version (0) and listing ids
 * (empty).
 */
package com.quanelor.datasource.remote.version

import com.quanelor.data.common.Response
import com.quanelor.data.version.VersionChange

interface GetVersionChangeRemoteDataSource {
    suspend fun getVersionChange(version: Long = 0, listingIds: List<String> = listOf()): Response<VersionChange>
}
