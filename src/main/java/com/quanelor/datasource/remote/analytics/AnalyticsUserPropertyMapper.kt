/*
 * Turns each analytics user property into the key and string value under which Firebase Analytics
 * stores it. toKey and toValue branch over the same property types with exhaustive when
 * expressions, so a new subtype must gain a branch in both before the code compiles. Five
 * properties pass their own string through unchanged, while user type, language, app mode, debug
 * flag and list format are converted first. The class holds no instance state, so callers may
 * create one per lookup.
 */
package com.quanelor.datasource.remote.analytics

import com.quanelor.data.common.HostType
import com.quanelor.data.user.User
import com.quanelor.data.user.UserProperty
import com.quanelor.datasource.common.mapper.ListingListFormatMapper

class AnalyticsUserPropertyMapper {

    /**
     * These are fixed strings, so renaming one changes the name under which Firebase records the
     * property.
     */
    companion object {
        private const val KEY_USER_TYPE = "user_type"

        private const val KEY_USER_LANGUAGE = "user_language"

        private const val KEY_APP_MODE = "app_mode"

        private const val KEY_ASSOCIATION_NAME = "association_name"

        private const val KEY_BOARD_ID = "board_id"

        private const val KEY_BOARD_GROUP_ID = "board_group_id"

        private const val KEY_CHILD_BOARD_ID = "child_board_id"

        /**
         * The parent board id is stored under membership_parent_id, not under a board-prefixed
         * name.
         */
        private const val KEY_PARENT_BOARD_ID = "membership_parent_id"

        private const val KEY_DEBUG_MODE = "debug_mode"

        private const val KEY_LIST_DISPLAY_FORMAT = "list_display_format"

        /** Values */
        private const val VAL_AGENT = "agent"

        private const val VAL_CLIENT = "client"

        private const val VAL_EN = "en"

        private const val VAL_FR = "fr"

        /**
         * prod and preprod are the only app_mode values, one for each HostType.
         */
        private const val VAL_APP_MODE_PROD = "prod"

        private const val VAL_APP_MODE_PREPROD = "preprod"

    }

    fun toKey(property: UserProperty.Analytics): String {
        return when (property) {
            is UserProperty.Analytics.UserType -> KEY_USER_TYPE
            is UserProperty.Analytics.UserLanguage -> KEY_USER_LANGUAGE
            is UserProperty.Analytics.AppMode -> KEY_APP_MODE
            is UserProperty.Analytics.AssociationName -> KEY_ASSOCIATION_NAME
            is UserProperty.Analytics.ChildBoardId -> KEY_CHILD_BOARD_ID
            is UserProperty.Analytics.ParentBoardId -> KEY_PARENT_BOARD_ID
            is UserProperty.Analytics.BoardId -> KEY_BOARD_ID
            is UserProperty.Analytics.BoardGroupId -> KEY_BOARD_GROUP_ID
            is UserProperty.Analytics.DebugMode -> KEY_DEBUG_MODE
            is UserProperty.Analytics.ListDisplayFormat -> KEY_LIST_DISPLAY_FORMAT
        }
    }

    fun toValue(property: UserProperty.Analytics): String {
        // For example, a UserType holding a User.Consumer yields client and any other user yields
        // agent, and DebugMode becomes "true" or "false".
        return when (property) {
            is UserProperty.Analytics.UserType -> when (property.user) {
                is User.Consumer -> VAL_CLIENT
                else -> VAL_AGENT
            }

            is UserProperty.Analytics.UserLanguage -> when (property.userLanguage.isEnglish) {
                // Any language whose isEnglish is false maps to fr, not only French.
                true -> VAL_EN
                else -> VAL_FR
            }

            is UserProperty.Analytics.AppMode -> getAppModeValue(property.hostType)
            is UserProperty.Analytics.AssociationName -> property.associationName
            is UserProperty.Analytics.BoardId -> property.boardId
            is UserProperty.Analytics.BoardGroupId -> property.boardGroupId
            is UserProperty.Analytics.ChildBoardId -> property.childBoardId
            is UserProperty.Analytics.ParentBoardId -> property.parentBoardId
            is UserProperty.Analytics.DebugMode -> property.isDebugMode.toString()
            is UserProperty.Analytics.ListDisplayFormat -> ListingListFormatMapper().toValue(
                property.listingListFormat
            )
        }
    }

    /**
     * The when covers every HostType without an else, so adding a host type requires a value here.
     */
    private fun getAppModeValue(hostType: HostType): String {
        return when (hostType) {
            HostType.PROD -> VAL_APP_MODE_PROD
            HostType.PRE_PROD -> VAL_APP_MODE_PREPROD
        }
    }
}
