/*
 * Serves the schools inside the given bounds. It first prunes the local store with a cutoff 30
 * days before now, then fetches from the remote source and saves a successful result locally. The
 * answer is always read back from the local store, so a failed fetch still returns whatever is
 * already stored.
 */
package com.quanelor.repository.school

import com.quanelor.core.util.TimeProvider
import com.quanelor.data.common.Response
import com.quanelor.data.location.LatLngBounds
import com.quanelor.data.school.School
import com.quanelor.datasource.local.school.SchoolLocalDataSource
import com.quanelor.datasource.remote.school.SchoolRemoteDataSource

class SchoolRepositoryImpl(
    private val localDataSource: SchoolLocalDataSource,
    private val remoteDataSource: SchoolRemoteDataSource,
    private val timeProvider: TimeProvider
) : SchoolRepository {
    override suspend fun getSchools(bounds: LatLngBounds): List<School> {
        localDataSource.clearOld(timeProvider.nowMillis() - SCHOOL_CACHED_EXPIRATION_DELAY)
        val result = remoteDataSource.getSchools(bounds)
        if (result is Response.Success<List<School>>) {
            localDataSource.update(result.value)
        }
        return localDataSource.getSchools(bounds)
    }

    companion object {
        /**
         * 30 days in milliseconds: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000.
         */
        private const val SCHOOL_CACHED_EXPIRATION_DELAY = 30 * 24 * 60 * 60 * 1000L
    }
}
