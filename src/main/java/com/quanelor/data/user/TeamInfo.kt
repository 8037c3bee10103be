/*
 * Serializable team keywords, follow-up types and dates; every field has a default, so input may
 * omit any.
 */
package com.quanelor.data.user

import com.quanelor.data.common.date.ImportantDates
import kotlinx.serialization.Serializable

@Serializable
data class TeamInfo(
    val keywords: List<String> = emptyList(),

    val followUpTypes: List<FollowUpType> = emptyList(),

    val dates: ImportantDates = ImportantDates(),
)
