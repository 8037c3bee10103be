/*
 * Turns a possibly null team-info network entity into the domain TeamInfo, and any missing part
 * becomes an empty list or empty ImportantDates. Follow-up types are copied field by field.
 * Important dates arrive as raw JSON objects and are read by key, and entries that come out empty
 * are dropped.
 */
package com.quanelor.datasource.remote.userinfo.data.mapper

import com.quanelor.data.common.date.ImportantDate
import com.quanelor.data.common.date.ImportantDates
import com.quanelor.data.user.FollowUpType
import com.quanelor.data.user.TeamInfo
import com.quanelor.datasource.remote.userinfo.data.FollowUpTypeRemoteEntity
import com.quanelor.datasource.remote.userinfo.data.TeamInfoRemoteEntity
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive

class TeamInfoRemoteEntityMapper {

    fun toTeamInfo(teamInfoRemoteEntity: TeamInfoRemoteEntity?) =
        TeamInfo(
            keywords = teamInfoRemoteEntity?.keywords ?: emptyList(),
            followUpTypes = teamInfoRemoteEntity?.followUpTypes?.toFollowUpTypes() ?: emptyList(),
            dates = teamInfoRemoteEntity?.dates?.toImportantDates() ?: ImportantDates(values = emptyList())
        )

    private fun List<FollowUpTypeRemoteEntity>.toFollowUpTypes(): List<FollowUpType> {
        val result = mutableListOf<FollowUpType>()
        forEach {
            result.add(
                FollowUpType(
                    id = it.id,
                    label = it.desc
                )
            )
        }
        return result
    }

    private fun List<JsonObject>.toImportantDates(): ImportantDates {
        // A missing "t" gives type 0 and a missing "l" gives an empty label. editAnnually is true
        // only when its value reads as the integer 1. A value under "t" or "editAnnually" that is
        // not an integer primitive throws instead of falling back. Dates that
        // ImportantDate.isEmpty reports as empty are filtered out.
        val dates = map {
            ImportantDate(
                type = it["t"]?.jsonPrimitive?.int ?: 0,
                label = it["l"]?.jsonPrimitive?.content ?: "",
                editAnnually = it["editAnnually"]?.jsonPrimitive?.int == 1
            )
        }
            .filterNot { it.isEmpty() }
        return ImportantDates(values = dates)
    }
}
