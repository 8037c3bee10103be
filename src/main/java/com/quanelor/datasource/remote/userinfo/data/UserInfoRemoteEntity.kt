/*
 * Describes the user-info JSON object for decoding with kotlinx.serialization. Every property has
 * a default, so a missing key yields an empty string, an empty list, a default nested entity, or
 * true. The agent, office and sync-flag values are decoded by the named custom serializers, and
 * phones stays as raw JsonObject entries.
 */
package com.quanelor.datasource.remote.userinfo.data

import com.quanelor.core.serializer.JsonObjectListSerializer
import com.quanelor.datasource.remote.serializer.BooleanRemoteEntitySerializer
import com.quanelor.datasource.remote.userinfo.data.serializer.AgentBoardInfoRemoteEntitySerializer
import com.quanelor.datasource.remote.userinfo.data.serializer.OfficeInfoRemoteEntitySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class UserInfoRemoteEntity(
	@SerialName(value = "boardId") val boardId: String = "",
	@Serializable(with = AgentBoardInfoRemoteEntitySerializer::class) @SerialName(value = "agent") val agentBoardInfo: AgentBoardInfoRemoteEntity = AgentBoardInfoRemoteEntity(),
	@Serializable(with = OfficeInfoRemoteEntitySerializer::class) @SerialName(value = "office") val office: OfficeInfoRemoteEntity = OfficeInfoRemoteEntity(),
	@SerialName(value = "dn") val displayName: String = "",
	@SerialName(value = "dnf") val displayNameFor: String = "",
	@SerialName(value = "sn") val societyName: String = "",
	@SerialName(value = "certType") val certificateType: String = "",
	@SerialName(value = "certNum") val certificateNumber: String = "",
	@Serializable(with = JsonObjectListSerializer::class) val phones: List<JsonObject> = listOf(),
	@SerialName(value = "em") val email: String = "",
	@SerialName(value = "www") val homepageUrl: String = "",
	@SerialName(value = "pic") val pictureUrl: String = "",
	@SerialName(value = "branding") val branding: BrandingInfoRemoteEntity = BrandingInfoRemoteEntity(),
	@SerialName(value = "membership") val membership: MembershipInfoRemoteEntity = MembershipInfoRemoteEntity(),
	@Serializable(with = BooleanRemoteEntitySerializer::class) @SerialName(value = "contactExtSyncDefaultValue") val contactExtSyncDefaultValue: Boolean = true,
	@SerialName(value = "userUid") val userUniqueId: String = "",
)
