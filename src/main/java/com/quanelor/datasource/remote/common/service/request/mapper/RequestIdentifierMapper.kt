/*
 * Turns a request key string into a RequestIdentifier, so callers can branch on a fixed set of
 * values instead of raw strings.
 */
package com.quanelor.datasource.remote.common.service.request.mapper

import com.quanelor.data.common.RequestIdentifier

class RequestIdentifierMapper {
    /**
     * Matching is exact and case-sensitive, and any unlisted key yields OTHER rather than failing.
     * Some keys differ from their identifier names: "getUserInfo" gives GET_AGENT_USER_INFO and
     * "setHotsheetConfig" gives UPDATE_HOTSHEET_CONFIG.
     */
    fun toRequestIdentifier(requestKey: String): RequestIdentifier {
        return when (requestKey) {
            "getHotsheetConfig" -> RequestIdentifier.GET_HOTSHEET_CONFIG
            "addLead" -> RequestIdentifier.ADD_LEAD
            "getBrandingAccessCode" -> RequestIdentifier.GET_BRANDING_ACCESS_CODE
            "getListings" -> RequestIdentifier.GET_LISTINGS
            "getMenu" -> RequestIdentifier.GET_MENU
            "getBoards" -> RequestIdentifier.GET_BOARDS
            "getBadgeCount" -> RequestIdentifier.GET_BADGE_COUNT
            "activateBrokerLink" -> RequestIdentifier.ACTIVATE_BROKER_LINK
            "authorize" -> RequestIdentifier.AUTHORIZE
            "setPushConfig" -> RequestIdentifier.SET_PUSH_CONFIG
            "getUserInfo" -> RequestIdentifier.GET_AGENT_USER_INFO
            "setHotsheetConfig" -> RequestIdentifier.UPDATE_HOTSHEET_CONFIG
            "getActivateBrokerLinkMsg" -> RequestIdentifier.GET_ACTIVATE_BROKER_LINK_MSG
            "getTerms" -> RequestIdentifier.GET_TERMS
            else -> RequestIdentifier.OTHER
        }
    }
}
