/*
 * Gives the current user's info a flat form that Gson can turn into JSON and back for
 * CurrentUserInfoLocalDataSourceImpl.
 */
package com.quanelor.localdatasource.user.current

import com.quanelor.localdatasource.phone.PhoneNumberSerializable
import java.util.Date

/**
 * Every property has a default, which gives the class a no-argument constructor, so Gson keeps
 * these defaults for fields absent from the JSON.
 */
data class UserInfoSerializable(
    val boardId: String = "",
    val agentBoardId: String = "",
    val officeBoardId: String = "",
    val officeName: String = "",
    val displayName: String = "",
    val displayNameFor: String = "",
    val societyName: String = "",
    val certificateType: String = "",
    val certificateNumber: String = "",
    val phones: List<PhoneNumberSerializable> = emptyList(),
    val email: String = "",
    val homepageUrl: String = "",
    val pictureUrl: String = "",
    val brandingUrl: String = "",
    val parentBoardId: String = "",
    val childBoardId: String = "",
    val agentAssociationCode: String = "",
    val lastSyncDate: Date? = null
)
