/*
 * Translates between menu identifier strings and MenuId values in both directions, using one
 * private string constant per identifier. toMenuId and toString list the same identifiers, so a
 * matched string read by toMenuId and written back by toString comes out unchanged, and each
 * listed MenuId survives the opposite trip. Neither method throws: unmatched input falls to
 * UNKNOWN on one side and to the literal "Unknown" on the other.
 */
package com.quanelor.datasource.remote.menu.mapper

import com.quanelor.data.menu.MenuId

/**
 * Holds no state, so one instance can be shared and both methods called in any order.
 */
class MenuIdMapper {

    /**
     * Finds the MenuId by exact, case-sensitive string equality against each constant, so trailing
     * spaces or different casing miss every branch. For example, "Home Menu" gives HOME_MENU, but
     * "home menu", "Home Menu " and the empty string all give UNKNOWN.
     */
    fun toMenuId(stringMenuId: String): MenuId {
        // Branch order carries no meaning as long as each constant string is distinct.
        return when (stringMenuId) {
            ANDROID_HOME_MENU_ID -> MenuId.HOME_MENU
            ANDROID_MAP_SEARCH_MENU_ID -> MenuId.MAP_SEARCH
            ANDROID_ADVANCED_SEARCH_MENU_ID -> MenuId.ADVANCED_SEARCH
            ANDROID_SAVED_SEARCH_MENU_ID -> MenuId.SAVED_SEARCH
            ANDROID_MLS_SEARCH_MENU_ID -> MenuId.MLS_SEARCH
            ANDROID_FAVORITES_MENU_ID -> MenuId.FAVORITES
            ANDROID_INSTAVIEW_MENU_ID -> MenuId.INSTAVIEW
            ANDROID_HOT_SHEET_MENU_ID -> MenuId.HOT_SHEET
            ANDROID_MY_LISTINGS_MENU_ID -> MenuId.MY_LISTINGS
            ANDROID_CONTACT_LEAD_MENU_ID -> MenuId.CONTACT_LEAD
            ANDROID_CONTACT_MENU_ID -> MenuId.CONTACT
            ANDROID_LEAD_MENU_ID -> MenuId.LEAD
            ANDROID_MORE_MENU_ID -> MenuId.MORE
            ANDROID_BRAND_AND_SHARE_MENU_ID -> MenuId.BRAND_AND_SHARE
            ANDROID_CALCULATOR_MENU_ID -> MenuId.CALCULATOR
            ANDROID_SETTINGS_MENU_ID -> MenuId.SETTINGS
            ANDROID_GENERAL_SETTINGS_MENU_ID -> MenuId.GENERAL_SETTINGS
            ANDROID_COMPARABLE_SETTINGS_MENU_ID -> MenuId.COMPARABLE_SETTINGS
            ANDROID_PUSH_NOTIF_SETTINGS_MENU_ID -> MenuId.PUSH_NOTIF_SETTINGS
            ANDROID_SUPPORT_MENU_ID -> MenuId.SUPPORT
            ANDROID_MATRIX_INTEGRATIONS_MENU_ID -> MenuId.MATRIX_INTEGRATIONS
            ANDROID_FIND_MEMBERS_MENU_ID -> MenuId.FIND_MEMBERS
            ANDROID_FACEBOOK_PUBLISHING_TOOL_MENU_ID -> MenuId.FACEBOOK_PUBLISHING_TOOL
            ANDROID_FOLLOW_MENU_ID -> MenuId.FOLLOW
            ANDROID_DISCOVER_MENU_ID -> MenuId.DISCOVER
            ANDROID_FEEDBACK_MENU_ID -> MenuId.FEEDBACK
            ANDROID_HELP_CENTER_MENU_ID -> MenuId.HELP_CENTER
            ANDROID_PRIVACY_POLICY_MENU_ID -> MenuId.PRIVACY_POLICY
            ANDROID_LOGOUT_MENU_ID -> MenuId.LOGOUT
            ANDROID_MY_AGENT_MENU_ID -> MenuId.MY_AGENT
            ANDROID_RESET_AGENT_CODE_MENU_ID -> MenuId.RESET_AGENT_CODE
            ANDROID_ENTER_AGENT_CODE_MENU_ID -> MenuId.ENTER_AGENT_CODE
            ANDROID_UNLOCK_MORE_FEATURES_MENU_ID -> MenuId.UNLOCK_MORE_FEATURES
            ANDROID_TIPS_AND_FACTS_MENU_ID -> MenuId.TIPS_AND_FACTS
            ANDROID_TERMS_AND_CONDITIONS_MENU_ID -> MenuId.TERMS_CONDITIONS
            ANDROID_CONSUMER_LOGIN_MENU_ID -> MenuId.CONSUMER_LOGIN
            ANDROID_MESSAGES_MENU_ID -> MenuId.MESSAGES
            ANDROID_MESSAGES_CONVERSATION_MENU_ID -> MenuId.MESSAGES_CONVERSATION
            ANDROID_FIND_BROKER_MENU_ID -> MenuId.FIND_BROKER
            ANDROID_LANGUAGE_MENU_ID -> MenuId.LANGUAGE
            ANDROID_CREATE_LISTING_MENU_ID -> MenuId.CREATE_LISTING
            ANDROID_PRIVACY_SETTINGS_MENU_ID -> MenuId.PRIVACY_SETTINGS
            // An identifier added here also needs a constant in the companion object and a
            // matching branch in toString, or it will be written out as "Unknown".
            ANDROID_MY_PROFILE_MENU_ID -> MenuId.MY_PROFILE

            else -> MenuId.UNKNOWN
        }
    }

    /**
     * Inverse of toMenuId: returns the constant string for a listed MenuId. Every MenuId not
     * listed, UNKNOWN included, becomes "Unknown", and feeding "Unknown" back into toMenuId yields
     * UNKNOWN because no constant equals it.
     */
    fun toString(menuId: MenuId): String {
        // The branches follow toMenuId's list except that FAVORITES and MLS_SEARCH swap places,
        // which changes nothing since each MenuId matches only one branch.
        return when (menuId) {
            MenuId.HOME_MENU -> ANDROID_HOME_MENU_ID
            MenuId.MAP_SEARCH -> ANDROID_MAP_SEARCH_MENU_ID
            MenuId.ADVANCED_SEARCH -> ANDROID_ADVANCED_SEARCH_MENU_ID
            MenuId.SAVED_SEARCH -> ANDROID_SAVED_SEARCH_MENU_ID
            MenuId.FAVORITES -> ANDROID_FAVORITES_MENU_ID
            MenuId.MLS_SEARCH -> ANDROID_MLS_SEARCH_MENU_ID
            MenuId.INSTAVIEW -> ANDROID_INSTAVIEW_MENU_ID
            MenuId.HOT_SHEET -> ANDROID_HOT_SHEET_MENU_ID
            MenuId.MY_LISTINGS -> ANDROID_MY_LISTINGS_MENU_ID
            MenuId.CONTACT_LEAD -> ANDROID_CONTACT_LEAD_MENU_ID
            MenuId.CONTACT -> ANDROID_CONTACT_MENU_ID
            MenuId.LEAD -> ANDROID_LEAD_MENU_ID
            MenuId.MORE -> ANDROID_MORE_MENU_ID
            MenuId.BRAND_AND_SHARE -> ANDROID_BRAND_AND_SHARE_MENU_ID
            MenuId.CALCULATOR -> ANDROID_CALCULATOR_MENU_ID
            MenuId.SETTINGS -> ANDROID_SETTINGS_MENU_ID
            MenuId.GENERAL_SETTINGS -> ANDROID_GENERAL_SETTINGS_MENU_ID
            MenuId.COMPARABLE_SETTINGS -> ANDROID_COMPARABLE_SETTINGS_MENU_ID
            MenuId.PUSH_NOTIF_SETTINGS -> ANDROID_PUSH_NOTIF_SETTINGS_MENU_ID
            MenuId.SUPPORT -> ANDROID_SUPPORT_MENU_ID
            MenuId.MATRIX_INTEGRATIONS -> ANDROID_MATRIX_INTEGRATIONS_MENU_ID
            MenuId.FIND_MEMBERS -> ANDROID_FIND_MEMBERS_MENU_ID
            MenuId.FACEBOOK_PUBLISHING_TOOL -> ANDROID_FACEBOOK_PUBLISHING_TOOL_MENU_ID
            MenuId.FOLLOW -> ANDROID_FOLLOW_MENU_ID
            MenuId.DISCOVER -> ANDROID_DISCOVER_MENU_ID
            MenuId.FEEDBACK -> ANDROID_FEEDBACK_MENU_ID
            MenuId.HELP_CENTER -> ANDROID_HELP_CENTER_MENU_ID
            MenuId.PRIVACY_POLICY -> ANDROID_PRIVACY_POLICY_MENU_ID
            MenuId.LOGOUT -> ANDROID_LOGOUT_MENU_ID
            MenuId.MY_AGENT -> ANDROID_MY_AGENT_MENU_ID
            MenuId.RESET_AGENT_CODE -> ANDROID_RESET_AGENT_CODE_MENU_ID
            MenuId.ENTER_AGENT_CODE -> ANDROID_ENTER_AGENT_CODE_MENU_ID
            MenuId.UNLOCK_MORE_FEATURES -> ANDROID_UNLOCK_MORE_FEATURES_MENU_ID
            MenuId.TIPS_AND_FACTS -> ANDROID_TIPS_AND_FACTS_MENU_ID
            MenuId.TERMS_CONDITIONS -> ANDROID_TERMS_AND_CONDITIONS_MENU_ID
            MenuId.CONSUMER_LOGIN -> ANDROID_CONSUMER_LOGIN_MENU_ID
            MenuId.MESSAGES -> ANDROID_MESSAGES_MENU_ID
            MenuId.MESSAGES_CONVERSATION -> ANDROID_MESSAGES_CONVERSATION_MENU_ID
            MenuId.FIND_BROKER -> ANDROID_FIND_BROKER_MENU_ID
            MenuId.LANGUAGE -> ANDROID_LANGUAGE_MENU_ID
            MenuId.CREATE_LISTING -> ANDROID_CREATE_LISTING_MENU_ID
            MenuId.PRIVACY_SETTINGS -> ANDROID_PRIVACY_SETTINGS_MENU_ID
            // MY_PROFILE writes out "Consumer Profile", not a string built from the enum name; the
            // text never has to resemble the MenuId name, so look values up here rather than
            // deriving them.
            MenuId.MY_PROFILE -> ANDROID_MY_PROFILE_MENU_ID

            else -> "Unknown"
        }
    }

    /**
     * Holds the exact identifier strings; being private, they are reachable from outside only
     * through the two mapping methods.
     */
    companion object {
        private const val ANDROID_HOME_MENU_ID = "Home Menu"
        /**
         * Several values contain spaces, brackets and parentheses; matching compares every
         * character, so these must be copied exactly, not trimmed or reformatted.
         */
        private const val ANDROID_MAP_SEARCH_MENU_ID =
            "Results [Map View] (Map Search)"
        private const val ANDROID_ADVANCED_SEARCH_MENU_ID = "Search Form"
        private const val ANDROID_SAVED_SEARCH_MENU_ID = "Saved Searches List"
        private const val ANDROID_MLS_SEARCH_MENU_ID = "MLS Search Form"
        /**
         * FAVORITES and INSTAVIEW share the "Results [List View]" prefix and differ only in the
         * parenthesised suffix, so a comparison on the prefix alone would not tell them apart.
         */
        private const val ANDROID_FAVORITES_MENU_ID =
            "Results [List View] (My Favorites)"
        private const val ANDROID_INSTAVIEW_MENU_ID =
            "Results [List View] (InstaView)"
        private const val ANDROID_HOT_SHEET_MENU_ID =
            "HotSheet Dashboard"
        private const val ANDROID_MY_LISTINGS_MENU_ID = "Results [My Listings]"
        private const val ANDROID_CONTACT_LEAD_MENU_ID = "Contacts Leads View"
        private const val ANDROID_CONTACT_MENU_ID = "Contacts List"
        private const val ANDROID_LEAD_MENU_ID = "Leads List"
        private const val ANDROID_MORE_MENU_ID = "More"
        /**
         * This value contains an ampersand and is compared as-is, with no escaping or decoding.
         */
        private const val ANDROID_BRAND_AND_SHARE_MENU_ID = "B&S Intro"
        private const val ANDROID_CALCULATOR_MENU_ID = "Calculator"
        private const val ANDROID_SETTINGS_MENU_ID = "Settings"
        private const val ANDROID_GENERAL_SETTINGS_MENU_ID = "General Settings"
        private const val ANDROID_COMPARABLE_SETTINGS_MENU_ID =
            "Comparables Settings"
        private const val ANDROID_PUSH_NOTIF_SETTINGS_MENU_ID =
            "Push Notif Settings"
        private const val ANDROID_SUPPORT_MENU_ID = "Support"
        private const val ANDROID_MATRIX_INTEGRATIONS_MENU_ID =
            "Matrix Integrations"
        private const val ANDROID_FIND_MEMBERS_MENU_ID = "Find Members"
        private const val ANDROID_FACEBOOK_PUBLISHING_TOOL_MENU_ID =
            "Facebook Publishing Tool"
        private const val ANDROID_FOLLOW_MENU_ID = "Follow"
        private const val ANDROID_DISCOVER_MENU_ID = "Discover"
        private const val ANDROID_FEEDBACK_MENU_ID = "Feedback"
        private const val ANDROID_HELP_CENTER_MENU_ID = "Help Center"

        private const val ANDROID_PRIVACY_POLICY_MENU_ID = "Privacy Policy"
        private const val ANDROID_LOGOUT_MENU_ID = "Log Out"
        private const val ANDROID_MY_AGENT_MENU_ID = "My Agent"
        private const val ANDROID_RESET_AGENT_CODE_MENU_ID =
            "Reset Agent Code"
        private const val ANDROID_ENTER_AGENT_CODE_MENU_ID =
            "Enter Agent Code"
        private const val ANDROID_UNLOCK_MORE_FEATURES_MENU_ID =
            "Unlock More Features"
        private const val ANDROID_TIPS_AND_FACTS_MENU_ID =
            "Tips and Facts"
        private const val ANDROID_TERMS_AND_CONDITIONS_MENU_ID =
            "Terms and Conditions"
        private const val ANDROID_CONSUMER_LOGIN_MENU_ID =
            "Consumer Login"
        private const val ANDROID_MESSAGES_MENU_ID =
            "Messages"
        /**
         * MESSAGES maps to "Messages" while MESSAGES_CONVERSATION maps to "Message List", so the
         * two strings differ by more than a suffix.
         */
        private const val ANDROID_MESSAGES_CONVERSATION_MENU_ID =
            "Message List"
        private const val ANDROID_FIND_BROKER_MENU_ID =
            "Find Broker"
        private const val ANDROID_LANGUAGE_MENU_ID =
            "Language"
        private const val ANDROID_CREATE_LISTING_MENU_ID =
            "Create Listing (AI)"
        private const val ANDROID_PRIVACY_SETTINGS_MENU_ID =
            "Privacy Settings"
        /**
         * Each value must stay unique in this companion object; reusing one for a second MenuId
         * would make toMenuId return only the earlier branch's result.
         */
        private const val ANDROID_MY_PROFILE_MENU_ID =
            "Consumer Profile"
    }
}
