/*
 * Models user properties as a closed set of serializable value types, split into two sealed
 * branches so code can handle analytics and crash-logger properties apart with exhaustive when
 * checks. Each case wraps exactly one value, and every value has a default, so any case can be
 * built with no arguments.
 */
package com.quanelor.data.user

import com.quanelor.data.common.HostType
import com.quanelor.data.common.localization.Language
import com.quanelor.data.searchresult.ListingListFormat
import kotlinx.serialization.Serializable

/**
 * Being sealed and serializable, subclasses encode polymorphically with a class discriminator; by
 * default that is the fully qualified class name, so UserType under Analytics and under
 * CrashLogger stay distinct.
 */
@Serializable
sealed class UserProperty {

    @Serializable
    sealed class Analytics : UserProperty() {
        @Serializable
        data class UserType(val user: User = User.EmptyInfo) : Analytics()

        @Serializable
        data class AssociationName(val associationName: String = "") : Analytics()

        @Serializable
        data class UserLanguage(val userLanguage: Language = Language()) : Analytics()

        @Serializable
        data class DebugMode(val isDebugMode: Boolean = false) : Analytics()

        @Serializable
        data class AppMode(val hostType: HostType = HostType.PROD) : Analytics()

        /**
         * When decoding, a missing field falls back to its default, here NEW.
         */
        @Serializable
        data class ListDisplayFormat(
            val listingListFormat: ListingListFormat = ListingListFormat.NEW,
        ) : Analytics()

        @Serializable
        data class BoardId(val boardId: String = "") : Analytics()

        @Serializable
        data class BoardGroupId(val boardGroupId: String = "") : Analytics()

        @Serializable
        data class ParentBoardId(val parentBoardId: String = "") : Analytics()

        @Serializable
        data class ChildBoardId(val childBoardId: String = "") : Analytics()
    }

    /**
     * Several cases repeat Analytics cases as separate types, so a value meant for both branches
     * is built once per branch.
     */
    @Serializable
    sealed class CrashLogger : UserProperty() {
        @Serializable
        data class UserType(val user: User = User.EmptyInfo) : CrashLogger()

        @Serializable
        data class BoardId(val boardId: String = "") : CrashLogger()

        @Serializable
        data class AppLanguage(val appLanguage: Language = Language()) : CrashLogger()

        @Serializable
        data class OSLanguage(val osLanguage: Language = Language()) : CrashLogger()

        @Serializable
        data class DeviceName(val deviceName: String = "") : CrashLogger()

        @Serializable
        data class DeviceUId(val deviceUId: String = "") : CrashLogger()

        @Serializable
        data class OSTimeZone(val osTimeZone: String = "") : CrashLogger()

        @Serializable
        data class OSTimeFormat(val osTimeFormat: String = "") : CrashLogger()
    }
}
