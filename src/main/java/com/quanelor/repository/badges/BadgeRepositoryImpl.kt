/*
 * Fetches badges remotely, stores them in a local cache, and serves every read from that cache.
 * initialize and update share one path, so reads return cached data only after a fetch succeeds.
 */
package com.quanelor.repository.badges

import com.quanelor.data.badges.Badge
import com.quanelor.data.badges.BadgeType
import com.quanelor.data.common.Response
import com.quanelor.datasource.local.badges.BadgeLocalCacheDataSource
import com.quanelor.datasource.remote.badges.BadgeRemoteDataSource
import kotlinx.coroutines.flow.Flow

class BadgeRepositoryImpl(
    private val badgeRemoteDataSource: BadgeRemoteDataSource,
    private val badgeLocalCacheDataSource: BadgeLocalCacheDataSource,
) : BadgeRepository {

    override suspend fun initialize(badgeTypes: List<BadgeType>): Response<Unit> {
        // On failure the cache is left untouched, and only the throwable is passed on in a new
        // Failure.
        return when (val response = badgeRemoteDataSource.get(badgeTypes)) {
            is Response.Success -> {
                // The fetched value seeds the cache before Success is returned, so reads made
                // after this call see the new badges.
                badgeLocalCacheDataSource.initialize(response.value)
                Response.Success(Unit)
            }

            is Response.Failure -> Response.Failure(response.throwable)
        }
    }

    override fun getBadges(badgeTypes: List<BadgeType>): List<Badge> {
        return badgeLocalCacheDataSource.getBadges(badgeTypes)
    }

    override suspend fun getBadgesAsFlow(badgeTypes: List<BadgeType>): Flow<List<Badge>> {
        return badgeLocalCacheDataSource.getBadgesAsFlow(badgeTypes)
    }

    override suspend fun update(badgeTypes: List<BadgeType>): Response<Unit> {
        // Update does a full re-fetch and cache re-initialisation with the same badge types.
        return initialize(badgeTypes)
    }

    override fun clearCache() {
        badgeLocalCacheDataSource.clear()
    }
}
