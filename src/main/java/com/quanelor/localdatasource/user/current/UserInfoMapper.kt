/*
 * Converts user info between the domain model and its serializable form, field by field in both
 * directions. Phone numbers are the only nested conversion: each phone's type goes through
 * PhoneTypeLabelMapper, while the id, number, extension, label and editable flag are copied. The
 * two methods mirror each other, so a field added to only one side is lost on a round trip.
 */
package com.quanelor.localdatasource.user.current

import com.quanelor.data.UserInfo
import com.quanelor.data.phone.PhoneNumber
import com.quanelor.localdatasource.phone.PhoneNumberSerializable
import com.quanelor.localdatasource.phone.PhoneTypeLabelMapper

class UserInfoMapper {

    /**
     * Reads every scalar field back unchanged; only the phone entries are rebuilt.
     */
    fun toUserInfo(serializable: UserInfoSerializable) = UserInfo(
        boardId = serializable.boardId,
        agentBoardId = serializable.agentBoardId,
        officeBoardId = serializable.officeBoardId,
        officeName = serializable.officeName,
        displayName = serializable.displayName,
        displayNameFor = serializable.displayNameFor,
        societyName = serializable.societyName,
        certificateType = serializable.certificateType,
        certificateNumber = serializable.certificateNumber,
        phones = serializable.phones.map {
            // A new PhoneTypeLabelMapper is created for each phone; it has no fields, so this
            // costs only an allocation.
            PhoneNumber(
                phoneType = PhoneTypeLabelMapper().fromSerializable(it.phoneType),
                id = it.id,
                phoneNumber = it.phoneNumber,
                extension = it.extension,
                label = it.label,
                isEditable = it.isEditable
            )
        },
        email = serializable.email,
        homepageUrl = serializable.homepageUrl,
        pictureUrl = serializable.pictureUrl,
        brandingUrl = serializable.brandingUrl,
        parentBoardId = serializable.parentBoardId,
        childBoardId = serializable.childBoardId,
        agentAssociationCode = serializable.agentAssociationCode,
        lastSyncDate = serializable.lastSyncDate
    )

    /**
     * Writes every scalar field as it is, including lastSyncDate, with no format conversion here.
     */
    fun toSerializable(userInfo: UserInfo) = UserInfoSerializable(
        boardId = userInfo.boardId,
        agentBoardId = userInfo.agentBoardId,
        officeBoardId = userInfo.officeBoardId,
        officeName = userInfo.officeName,
        displayName = userInfo.displayName,
        displayNameFor = userInfo.displayNameFor,
        societyName = userInfo.societyName,
        certificateType = userInfo.certificateType,
        certificateNumber = userInfo.certificateNumber,
        phones = userInfo.phones.map {
            // The phone type is written as a name plus key, which is what the reverse method needs
            // to rebuild the subclass; an unknown name returns as Other.
            PhoneNumberSerializable(
                phoneType = PhoneTypeLabelMapper().toSerializable(it.phoneType),
                id = it.id,
                phoneNumber = it.phoneNumber,
                extension = it.extension,
                label = it.label,
                isEditable = it.isEditable
            )
        },
        email = userInfo.email,
        homepageUrl = userInfo.homepageUrl,
        pictureUrl = userInfo.pictureUrl,
        brandingUrl = userInfo.brandingUrl,
        parentBoardId = userInfo.parentBoardId,
        childBoardId = userInfo.childBoardId,
        agentAssociationCode = userInfo.agentAssociationCode,
        lastSyncDate = userInfo.lastSyncDate
    )
}
