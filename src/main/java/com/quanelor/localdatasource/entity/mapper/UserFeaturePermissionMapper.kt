/*
 * Translates each UserFeaturePermissionType constant into a fixed short string key. The mapping
 * holds no state and runs one way only, so a single instance can serve every caller.
 */
package com.quanelor.localdatasource.entity.mapper

import com.quanelor.data.user.UserFeaturePermissionType

class UserFeaturePermissionMapper {
    /**
     * The when is returned as an expression over an enum, so the compiler requires a branch for
     * every constant. Adding a UserFeaturePermissionType without adding a key here fails to
     * compile. All 27 keys are currently distinct and case-sensitive.
     */
    fun toKey(userFeaturePermissionType: UserFeaturePermissionType): String {
        return when (userFeaturePermissionType) {
            UserFeaturePermissionType.ADVANCED_SEARCH_CRITERIA -> "AdvS"
            UserFeaturePermissionType.COMPARABLES -> "Comp"
            UserFeaturePermissionType.INSTAVIEW -> "IV"
            UserFeaturePermissionType.STATS -> "Stat"
            UserFeaturePermissionType.CALENDAR -> "Cal"
            UserFeaturePermissionType.SEND_LISTING_COLORS -> "LPic"
            UserFeaturePermissionType.HOTSHEET -> "Hotsheet"
            UserFeaturePermissionType.DOCUMENTS -> "Doc"
            UserFeaturePermissionType.LEADS -> "Lead"
            UserFeaturePermissionType.IS_LISTING_EDIT_AVAILABLE -> "EditL"
            // The four IS_EXTERNAL_ constants share the "ext" prefix, which keeps "extCart" apart
            // from the plain "Cart" key of IS_CART_AVAILABLE.
            UserFeaturePermissionType.IS_EXTERNAL_CONTACTS -> "extCon"
            UserFeaturePermissionType.IS_EXTERNAL_FAVORITES -> "extFav"
            UserFeaturePermissionType.IS_EXTERNAL_SAVED_SEARCHES -> "extSrch"
            UserFeaturePermissionType.IS_EXTERNAL_CARTS -> "extCart"
            UserFeaturePermissionType.IS_CART_AVAILABLE -> "Cart"
            UserFeaturePermissionType.REALIST -> "Realist"
            UserFeaturePermissionType.OFF_MARKET_SEARCH -> "offMarketSearch"
            UserFeaturePermissionType.SEARCH_OPEN_HOUSES -> "oh"
            UserFeaturePermissionType.DISPLAY_AGENT_LISTINGS -> "dal"
            UserFeaturePermissionType.DISPLAY_AGENT_BUYER_SIDE -> "dsal"
            UserFeaturePermissionType.IS_LINKED_TO_PUBLIC_APP -> "pal"
            UserFeaturePermissionType.IS_STATS_BY_MEMBER_AVAILABLE -> "statbm"
            UserFeaturePermissionType.SEARCH_FOR_RENT -> "rent"
            UserFeaturePermissionType.IS_PUSH_NOTIFICATION_AVAILABLE -> "push"
            UserFeaturePermissionType.IS_AUTO_COMPLETE_AVAILABLE -> "acEmpl"
            // This key extends "EditL", the key of IS_LISTING_EDIT_AVAILABLE, and not the
            // "Realist" key of REALIST.
            UserFeaturePermissionType.REALIST_LISTING_EDIT -> "EditLExt"
            UserFeaturePermissionType.FACEBOOK -> "Fb"
        }
    }
}
