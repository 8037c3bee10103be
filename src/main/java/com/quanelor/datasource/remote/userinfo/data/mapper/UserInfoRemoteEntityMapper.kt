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

internal class UserInfoRemoteEntityMapper {

    /**
     * A null entity or any null field maps to "", except isContactExtSyncDefaultValueOn, which
     * defaults to true. agentId is taken from the entity's own boardId, not from agentBoardInfo.
     */
    @ExperimentalSerializationApi
    fun toAgentUserInfo(userInfoRemoteEntity: UserInfoRemoteEntity?) =
        AgentUserInfo(
            agentId = userInfoRemoteEntity?.boardId ?: "",
            agentBoardId = userInfoRemoteEntity?.agentBoardInfo?.boardId ?: "",
            office = Office(name = userInfoRemoteEntity?.office?.name ?: "",
                officeId = userInfoRemoteEntity?.office?.boardId ?: ""),
            displayName = userInfoRemoteEntity?.displayName ?: "",
            displayNameFor = userInfoRemoteEntity?.displayNameFor ?: "",
            societyName = userInfoRemoteEntity?.societyName ?: "",
            certificateType = userInfoRemoteEntity?.certificateType ?: "",
            certificateNumber = userInfoRemoteEntity?.certificateNumber ?: "",
            contactNumbers = userInfoRemoteEntity?.phones?.toPhoneNumbers() ?: PhoneNumbers(emptyList()),
            email = userInfoRemoteEntity?.email ?: "",
            personalUrl = userInfoRemoteEntity?.homepageUrl ?: "",
            avatarUrl = Url(userInfoRemoteEntity?.pictureUrl ?: ""),
            logoUrl = Url(userInfoRemoteEntity?.branding?.url ?: ""),
            parentId = userInfoRemoteEntity?.membership?.parentId ?: "",
            childId = userInfoRemoteEntity?.membership?.childId ?: "",
            salesforceId = userInfoRemoteEntity?.membership?.association ?: "",
            subscriptionGroupId = userInfoRemoteEntity?.membership?.groupId ?: "",
            isContactExtSyncDefaultValueOn = userInfoRemoteEntity?.contactExtSyncDefaultValue ?: true,
            agentContactId = userInfoRemoteEntity?.userUniqueId ?: ""
        )

    /**
     * Every number is typed OFFICE whatever the input says. A missing "val" or "label" becomes "",
     * and entries reporting isEmpty() are removed, so the result can be shorter than the input.
     */
    private fun List<JsonObject>.toPhoneNumbers(): PhoneNumbers {
        val phones = map {
            PhoneNumber(
                type = PhoneType.OFFICE,
                number = it["val"]?.jsonPrimitive?.content ?: "",
                description = it["label"]?.jsonPrimitive?.content ?: ""
            )
        }
            .filterNot { it.isEmpty() }
        return PhoneNumbers(phones)
    }
}
