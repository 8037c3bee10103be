/*
 * Builds the domain AgentUserInfo from a possibly null user-info network entity. Each missing
 * field becomes an empty string, and that includes fields inside missing nested office, agent
 * board, branding or membership objects. The one exception is contactExtSyncDefaultValue, which
 * defaults to true. Picture and branding URLs are wrapped in Url even when empty. Phone entries
 * arrive as raw JSON objects and pass through toPhoneNumbers before being stored.
 */
package com.quanelor.datasource.remote.userinfo.data.mapper

import com.quanelor.data.common.Url
import com.quanelor.data.common.phone.PhoneNumber
import com.quanelor.data.common.phone.PhoneNumbers
import com.quanelor.data.common.phone.PhoneType
import com.quanelor.data.user.AgentUserInfo
import com.quanelor.data.user.office.Office
import com.quanelor.datasource.remote.userinfo.data.UserInfoRemoteEntity
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

class UserInfoRemoteEntityMapper {

    @ExperimentalSerializationApi
    fun toAgentUserInfo(userInfoRemoteEntity: UserInfoRemoteEntity?) =
        AgentUserInfo(
            boardId = userInfoRemoteEntity?.boardId ?: "",
            agentBoardId = userInfoRemoteEntity?.agentBoardInfo?.boardId ?: "",
            office = Office(name = userInfoRemoteEntity?.office?.name ?: "",
                boardId = userInfoRemoteEntity?.office?.boardId ?: ""),
            displayName = userInfoRemoteEntity?.displayName ?: "",
            displayNameFor = userInfoRemoteEntity?.displayNameFor ?: "",
            societyName = userInfoRemoteEntity?.societyName ?: "",
            certificateType = userInfoRemoteEntity?.certificateType ?: "",
            certificateNumber = userInfoRemoteEntity?.certificateNumber ?: "",
            phones = userInfoRemoteEntity?.phones?.toPhoneNumbers() ?: PhoneNumbers(emptyList()),
            email = userInfoRemoteEntity?.email ?: "",
            homepageUrl = userInfoRemoteEntity?.homepageUrl ?: "",
            pictureUrl = Url(userInfoRemoteEntity?.pictureUrl ?: ""),
            brandingUrl = Url(userInfoRemoteEntity?.branding?.url ?: ""),
            parentBoardId = userInfoRemoteEntity?.membership?.parentId ?: "",
            childBoardId = userInfoRemoteEntity?.membership?.childId ?: "",
            agentAssociationCode = userInfoRemoteEntity?.membership?.association ?: "",
            boardGroupId = userInfoRemoteEntity?.membership?.groupId ?: "",
            contactExtSyncDefaultValue = userInfoRemoteEntity?.contactExtSyncDefaultValue ?: true,
            userUniqueId = userInfoRemoteEntity?.userUniqueId ?: ""
        )

    private fun List<JsonObject>.toPhoneNumbers(): PhoneNumbers {
        // Every entry is typed OFFICE whatever its JSON holds. Missing "val" or "label" keys
        // become empty strings, and entries that PhoneNumber.isEmpty reports as empty are removed.
        // For example, an entry with only a label keeps that label and an empty number.
        val phones = map {
            PhoneNumber(
                type = PhoneType.OFFICE,
                number = it["val"]?.jsonPrimitive?.content ?: "",
                label = it["label"]?.jsonPrimitive?.content ?: ""
            )
        }
            .filterNot { it.isEmpty }
        return PhoneNumbers(phones)
    }
}
