/*
 * Holds an agent user's profile as a serializable record with derived office values and name
 * initials; every field has a default, so missing fields still decode.
 */
package com.quanelor.data.user

import com.quanelor.core.serializer.InstantSerializer
import com.quanelor.data.common.Url
import com.quanelor.data.common.phone.PhoneNumbers
import com.quanelor.data.user.office.Office
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * lastSyncDate defaults to the time of construction, so a record decoded without it reads as just
 * synced.
 */
@Serializable
data class AgentUserInfo(
    val boardId: String = "",                           // id of the group the user is subscribed (Mls)
    val agentBoardId: String = "",
    val office: Office = Office(),
    val displayName: String = "",                       // user name (name and surname)
    val displayNameFor: String = "",
    val societyName: String = "",
    val certificateType: String = "",
    val certificateNumber: String = "",
    val phones: PhoneNumbers = PhoneNumbers(),
    val email: String = "",
    val homepageUrl: String = "",                       // profile page
    val pictureUrl: Url = Url(),
    val brandingUrl: Url = Url(),
    val parentBoardId: String = "",
    val childBoardId: String = "",
    val agentAssociationCode: String = "",
    val boardGroupId: String = "",
    val contactExtSyncDefaultValue: Boolean = true,
    val userUniqueId: String = "",
    @Serializable(with = InstantSerializer::class) val lastSyncDate: Instant = Clock.System.now()
) {
    /**
     * Drops blank pieces after splitting on single spaces: "ann  lee" gives "AL", and a blank name
     * gives "".
     */
    private fun getInitials(name: String): String = name.split(" ")
        .filter { it.isNotBlank() }
        .joinToString(separator = "") { it.first().uppercase() }

    val officeName: String get() = office.name
    val officeInitials: String get() = getInitials(office.name)
    val officeBoardId get() = office.boardId

    /**
     * Ignores displayName and the other fields; only both board ids and the office decide
     * emptiness.
     */
    val isEmpty get() = boardId.isEmpty() && agentBoardId.isEmpty() && office.isEmpty
    fun initials() = getInitials(displayName)

    /**
     * Any non-empty URL text counts, without checking its form.
     */
    fun haveBranding() = brandingUrl.value.isNotEmpty()
}
