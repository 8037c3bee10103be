/*
 * Stores badge counts in the SQLDelight badge table, keyed by the string that
 * BadgeLocalEntityMapper produces for each BadgeType. Writes replace a type's row by clearing and
 * then adding. Reads map rows back into Badge objects. The Flow variant re-runs the select
 * whenever that query is notified of a change.
 */
package com.quanelor.datasource.local.badges

import com.quanelor.data.badges.Badge
import com.quanelor.data.badges.BadgeType
import com.quanelor.datasource.local.db.AppDatabase
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BadgeLocalCacheDataSourceImpl(
    private val database: AppDatabase
) : BadgeLocalCacheDataSource {
    override fun initialize(badges: List<Badge>) {
        // The transaction applies the whole batch together, so Flow observers are notified once
        // for the batch rather than once per badge.
        database.transaction {
            // Each type is cleared right before its count is added, so if a type appears twice in
            // the list, the later entry is the one left written.
            badges.forEach { badge ->
                database.badgeModelQueries.clear(
                    BadgeLocalEntityMapper().badgeTypeToString(badge.type)
                )
                database.badgeModelQueries.add(
                    BadgeLocalEntityMapper().badgeTypeToString(badge.type),
                    badge.count
                )
            }
        }
    }

    /**
     * Types are matched by their stored string form, so UNDEFINED looks up the row named
     * 'undefined'.
     */
    override fun getBadges(badgeTypes: List<BadgeType>): List<Badge> =
        database.badgeModelQueries.select(badgeTypes.map { BadgeLocalEntityMapper().badgeTypeToString(it) })
            .executeAsList()
            .map { BadgeLocalEntityMapper().toBadge(it) }

    override fun getBadgesAsFlow(badgeTypes: List<BadgeType>): Flow<List<Badge>> =
        database.badgeModelQueries.select(badgeTypes.map { BadgeLocalEntityMapper().badgeTypeToString(it) })
            .asFlow()
            .mapToList()
            .map {
                // An empty result returns emptyList() without mapping. Otherwise each row is
                // mapped, and an unrecognised stored type becomes UNDEFINED.
                if (it.isEmpty()) {
                    emptyList()
                } else {
                    it.map { model -> BadgeLocalEntityMapper().toBadge(model) }
                }
            }

    override fun clear(badgeType: BadgeType) {
        database.badgeModelQueries.clear(BadgeLocalEntityMapper().badgeTypeToString(badgeType))
    }

    override fun clear() {
        database.badgeModelQueries.clearAll()
    }

}
