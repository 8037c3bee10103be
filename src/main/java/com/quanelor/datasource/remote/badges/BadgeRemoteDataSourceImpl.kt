/*
 * Implements the badge data source by handing the requested types straight to the badge-count API
 * client.
 */
package com.quanelor.datasource.remote.badges

import com.quanelor.data.badges.BadgeType

class BadgeRemoteDataSourceImpl(
    private val getBadgeCountApiClient: GetBadgeCountApiClient
) : BadgeRemoteDataSource {

    override suspend fun get(
        badgeTypes: List<BadgeType>
    ) = getBadgeCountApiClient.getBadgeCount(badgeTypes)
}
