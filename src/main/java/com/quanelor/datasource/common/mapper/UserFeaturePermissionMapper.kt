/*
 * Converts a permission type into the short string code that UserFeaturePermission wraps, with one
 * fixed code per enum constant. The when is used as an expression with no else branch, so it must
 * be exhaustive, and adding a constant to UserFeaturePermissionType stops this from compiling
 * until a code is chosen for it.
 */
package com.quanelor.datasource.common.mapper

import com.quanelor.data.user.permission.UserFeaturePermission
import com.quanelor.data.user.permission.UserFeaturePermissionType

class UserFeaturePermissionMapper {
    fun toUserFeaturePermission(userFeaturePermissionType: UserFeaturePermissionType): UserFeaturePermission {
        // Each code is a literal passed on exactly as written, with no case change, so "IV" and
        // "iv" would be different values.
        val permission = when (userFeaturePermissionType) {
            UserFeaturePermissionType.ADVANCED_SEARCH_CRITERIA -> "AdvS"
            UserFeaturePermissionType.COMPARABLES -> "Comp"
            UserFeaturePermissionType.INSTAVIEW -> "IV"
            UserFeaturePermissionType.STATS -> "Stat"
            UserFeaturePermissionType.CALENDAR -> "Cal"
            UserFeaturePermissionType.SEND_LISTING_COLORS -> "LPic"
            UserFeaturePermissionType.HOTSHEET -> "Hotsheet"
            UserFeaturePermissionType.DOCUMENTS -> "Doc"
            UserFeaturePermissionType.LEADS -> "Lead"
            // "EditL" here and "EditLExt" further down are distinct codes, one a prefix of the
            // other, so only exact equality tells them apart.
            UserFeaturePermissionType.IS_LISTING_EDIT_AVAILABLE -> "EditL"
            UserFeaturePermissionType.IS_EXTERNAL_CONTACTS -> "extCon"
            UserFeaturePermissionType.IS_EXTERNAL_FAVORITES -> "extFav"
            UserFeaturePermissionType.IS_EXTERNAL_SAVED_SEARCHES -> "extSrch"
            UserFeaturePermissionType.IS_EXTERNAL_CARTS -> "extCart"
            UserFeaturePermissionType.IS_EXTERNAL_BRANDING -> "extBranding"
            UserFeaturePermissionType.IS_CART_AVAILABLE -> "Cart"
            // REALIST and REALIST_PREMIUM likewise get separate codes, "Realist" and
            // "RealistPremium", even though one name extends the other.
            UserFeaturePermissionType.REALIST -> "Realist"
            UserFeaturePermissionType.REALIST_PREMIUM -> "RealistPremium"
            UserFeaturePermissionType.OFF_MARKET_SEARCH -> "offMarketSearch"
            UserFeaturePermissionType.SEARCH_OPEN_HOUSES -> "oh"
            UserFeaturePermissionType.DISPLAY_AGENT_LISTINGS -> "dal"
            UserFeaturePermissionType.DISPLAY_AGENT_BUYER_SIDE -> "dsal"
            UserFeaturePermissionType.IS_LINKED_TO_PUBLIC_APP -> "pal"
            UserFeaturePermissionType.SEARCH_FOR_RENT -> "rent"
            UserFeaturePermissionType.IS_PUSH_NOTIFICATION_AVAILABLE -> "push"
            UserFeaturePermissionType.IS_AUTO_COMPLETE_AVAILABLE -> "acEmpl"
            UserFeaturePermissionType.REALIST_LISTING_EDIT -> "EditLExt"
            UserFeaturePermissionType.FACEBOOK -> "Fb"
            UserFeaturePermissionType.IS_POSSIBILITIES_AVAILABLE -> "possibilitiesAllowed"
            UserFeaturePermissionType.CONTACT_SYNC_WITH_EXTERNAL -> "syncWithExternalSystem"
            UserFeaturePermissionType.DISPLAY_LIVING_AREA -> "displayLivingArea"
        }

        // Only the code string goes into the result, and the enum constant itself is not kept.
        return UserFeaturePermission(permission)
    }
}
