package com.quanelor.data

import com.quanelor.data.phone.PhoneNumber
import java.util.Date

/**
 * 사용자 정보 데이터 클래스.
 */
data class UserInfo(
    val boardId: String = "",
    val agentBoardId: String = "",
    val officeBoardId: String = "",
    val officeName: String = "",
    val displayName: String = "",
    val displayNameFor: String = "",
    val societyName: String = "",
    val certificateType: String = "",
    val certificateNumber: String = "",
    val phones: List<PhoneNumber> = emptyList(),
    val email: String = "",
    val homepageUrl: String = "",
    val pictureUrl: String = "",
    val brandingUrl: String = "",
    val parentBoardId: String = "",
    val childBoardId: String = "",
    val agentAssociationCode: String = "",
    val lastSyncDate: Date? = null,
)
