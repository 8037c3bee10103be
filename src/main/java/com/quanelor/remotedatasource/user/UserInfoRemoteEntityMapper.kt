/*
 * Builds a UserInfo from a loosely typed map of user fields. Top-level keys are read directly, and
 * nested values come from the "agent", "office", "membership" and "branding" sub-maps and from a
 * "phones" list. Each absent, null or wrongly shaped value falls back to an empty string or an
 * empty list rather than throwing. The picture and branding URLs pass through the injected
 * AbsoluteUrlMapper, which is the only state the class holds.
 */
package com.quanelor.remotedatasource.user

import com.quanelor.data.UserInfo
import com.quanelor.data.phone.PhoneNumber
import com.quanelor.data.phone.PhoneType
import com.quanelor.remotedatasource.common.url.AbsoluteUrlMapper
import java.util.Calendar

class UserInfoRemoteEntityMapper(private val absoluteUrlMapper: AbsoluteUrlMapper) {

    fun toEntity(userInfo: Map<String, Any?>): UserInfo {
        // Any non-null value is turned into a string, so a numeric boardId of 42 becomes "42", or
        // "42.0" if the parser produced a Double. A missing or null value gives "".
        val boardId = userInfo["boardId"]?.toString() ?: ""
        val agentBoardId = parseAgentBoardId(userInfo)
        val officeBoardId = parseOfficeBoardId(userInfo)
        val officeName = parseOfficeName(userInfo)
        val dn = userInfo["dn"]?.toString() ?: ""
        val dnf = userInfo["dnf"]?.toString() ?: ""
        val sn = userInfo["sn"]?.toString() ?: ""
        val certType = userInfo["certType"]?.toString() ?: ""
        val certNum = userInfo["certNum"]?.toString() ?: ""
        val phones = parsePhoneList(userInfo)
        val em = userInfo["em"]?.toString() ?: ""
        val www = userInfo["www"]?.toString() ?: ""
        val pic = userInfo["pic"]?.toString() ?: ""
        // pic goes to toPictureUrl even when it is "", unlike the branding URL, which is mapped
        // only when the branding sub-map exists.
        val pictureUrl = absoluteUrlMapper.toPictureUrl(pic)
        val brandingUrl = parseBrandingUrl(userInfo)
        val parentBoardId = parseParentBoardId(userInfo)
        val childBoardId = parseChildBoardId(userInfo)
        val agentAssociationCode = parseAgentAssociationCode(userInfo)
        // lastSyncDate records when this mapping ran on the device, not a value from the payload.
        val calendar = Calendar.getInstance()
        return UserInfo(
            boardId = boardId,
            agentBoardId = agentBoardId,
            officeBoardId = officeBoardId,
            officeName = officeName,
            displayName = dn,
            displayNameFor = dnf,
            societyName = sn,
            certificateType = certType,
            certificateNumber = certNum,
            phones = phones,
            email = em,
            homepageUrl = www,
            pictureUrl = pictureUrl,
            brandingUrl = brandingUrl,
            parentBoardId = parentBoardId,
            childBoardId = childBoardId,
            agentAssociationCode = agentAssociationCode,
            lastSyncDate = calendar.time
        )
    }

    /**
     * Returns "" unless "agent" holds a map. In that case it returns that map's "boardId" as a
     * string, or "" when the key is missing.
     */
    private fun parseAgentBoardId(userInfo: Map<String, Any?>): String {
        val agent = userInfo["agent"]
        var result = ""
        if (agent != null && agent is Map<*, *>) {
            result = agent["boardId"]?.toString() ?: ""
        }
        return result
    }

    /**
     * Reads the same "office" sub-map as parseOfficeName but on its own, so an office that has a
     * name but no officeBoardId still yields its name.
     */
    private fun parseOfficeBoardId(userInfo: Map<String, Any?>): String {
        val office = userInfo["office"]
        var result = ""
        if (office != null && office is Map<*, *>) {
            result = office["officeBoardId"]?.toString() ?: ""
        }
        return result
    }

    private fun parseOfficeName(userInfo: Map<String, Any?>): String {
        val office = userInfo["office"]
        var result = ""
        if (office != null && office is Map<*, *>) {
            result = office["name"]?.toString() ?: ""
        }
        return result
    }

    /**
     * Each map entry in "phones" becomes one PhoneNumber, always of type Office. Its label comes
     * from "label" and its number from "val". Non-map entries are skipped, so ["x",
     * {"label":"Work","val":"123"}] yields one phone, and a missing or non-list "phones" yields an
     * empty list.
     */
    private fun parsePhoneList(userInfo: Map<String, Any?>): List<PhoneNumber> {
        val phoneList = mutableListOf<PhoneNumber>()
        val phones = userInfo["phones"]
        if (phones != null && phones is List<*>) {
            phones.forEach { phoneItem ->
                if (phoneItem is Map<*, *>) {
                    phoneList.add(
                        PhoneNumber(
                            phoneType = PhoneType.Office(),
                            label = phoneItem["label"]?.toString() ?: "",
                            phoneNumber = phoneItem["val"]?.toString() ?: ""
                        )
                    )
                }
            }
        }
        return phoneList
    }

    /**
     * When "branding" is a map without a "url" key, "" is still passed to toDataUrl. When
     * "branding" is absent or not a map, "" is returned without calling the mapper.
     */
    private fun parseBrandingUrl(userInfo: Map<String, Any?>): String {
        val branding = userInfo["branding"]
        var result = ""
        if (branding != null && branding is Map<*, *>) {
            result = branding["url"]?.toString() ?: ""
            result = absoluteUrlMapper.toDataUrl(result)
        }
        return result
    }

    /**
     * This method and the next two each read the same "membership" sub-map independently, picking
     * out "parentId", "childId" and "association" respectively.
     */
    private fun parseParentBoardId(userInfo: Map<String, Any?>): String {
        val membership = userInfo["membership"]
        var result = ""
        if (membership != null && membership is Map<*, *>) {
            result = membership["parentId"]?.toString() ?: ""
        }
        return result
    }

    private fun parseChildBoardId(userInfo: Map<String, Any?>): String {
        val membership = userInfo["membership"]
        var result = ""
        if (membership != null && membership is Map<*, *>) {
            result = membership["childId"]?.toString() ?: ""
        }
        return result
    }
    
    private fun parseAgentAssociationCode(userInfo: Map<String, Any?>): String {
        val membership = userInfo["membership"]
        var result = ""
        if (membership != null && membership is Map<*, *>) {
            result = membership["association"]?.toString() ?: ""
        }
        return result
    }
}
