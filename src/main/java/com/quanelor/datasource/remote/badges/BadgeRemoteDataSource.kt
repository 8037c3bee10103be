/*
 * Declares the remote contract for fetching badges of the requested types, wrapped in a Response.
 */
package com.quanelor.datasource.remote.badges

import com.quanelor.data.badges.Badge
import com.quanelor.data.badges.BadgeType
import com.quanelor.data.common.Response

interface BadgeRemoteDataSource {
    suspend fun get(badgeTypes: List<BadgeType>): Response<List<Badge>>
}
