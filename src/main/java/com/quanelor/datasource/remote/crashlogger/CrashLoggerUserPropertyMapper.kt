/*
 * Maps each crash-logger user property to the Crashlytics custom key name and string value that
 * CrashLoggerRemoteDataSourceImpl writes. toKey and toValue are called in pairs for the same
 * property. Both match on the same subtypes, so a new subtype needs a branch in each.
 */
package com.quanelor.datasource.remote.crashlogger

import com.quanelor.data.user.User
import com.quanelor.data.user.UserProperty

class CrashLoggerUserPropertyMapper {

    fun toKey(crashLogger: UserProperty.CrashLogger): String {

        // This when is an expression with no else branch, so the code compiles only while every
        // CrashLogger subtype has a key here.
        return when (crashLogger) {

            is UserProperty.CrashLogger.AppLanguage -> KEY_APP_LANGUAGE
            is UserProperty.CrashLogger.BoardId -> KEY_BOARD_ID
            is UserProperty.CrashLogger.DeviceName -> KEY_DEVICE_NAME
            is UserProperty.CrashLogger.DeviceUId -> KEY_DEVICE_UID
            is UserProperty.CrashLogger.OSLanguage -> KEY_OS_LANGUAGE
            is UserProperty.CrashLogger.OSTimeFormat -> KEY_OS_TIME_FORMAT
            is UserProperty.CrashLogger.OSTimeZone -> KEY_OS_TIME_ZONE
            is UserProperty.CrashLogger.UserType -> KEY_USER_TYPE

        }
    }

    fun toValue(property: UserProperty.CrashLogger): String {

        // User type, app language and OS language collapse to two fixed values. Any user other
        // than User.Consumer reports agent, and any language whose isEnglish is false reports fr.
        return when (property) {

            is UserProperty.CrashLogger.UserType -> if (property.user is User.Consumer) VAL_CLIENT else VAL_AGENT
            is UserProperty.CrashLogger.AppLanguage -> if (property.appLanguage.isEnglish) VAL_EN else VAL_FR
            is UserProperty.CrashLogger.OSLanguage -> if (property.osLanguage.isEnglish) VAL_EN else VAL_FR

            is UserProperty.CrashLogger.BoardId -> property.boardId
            is UserProperty.CrashLogger.DeviceName -> property.deviceName
            is UserProperty.CrashLogger.DeviceUId -> property.deviceUId
            is UserProperty.CrashLogger.OSTimeFormat -> property.osTimeFormat
            is UserProperty.CrashLogger.OSTimeZone -> property.osTimeZone
        }
    }

    companion object {
        private const val KEY_APP_LANGUAGE = "App_Language"
        private const val KEY_BOARD_ID = "Board_ID"
        private const val KEY_DEVICE_NAME = "Device_Name"
        private const val KEY_DEVICE_UID = "Device_UID"
        private const val KEY_OS_LANGUAGE = "OS_Language"
        private const val KEY_OS_TIME_FORMAT = "OS_Time_Format"
        private const val KEY_OS_TIME_ZONE = "OS_Timezone"
        private const val KEY_USER_TYPE = "User_Type"

        /**
         * These four literals are the only fixed values toValue returns, and the other branches
         * pass the property's own string through.
         */
        private const val VAL_CLIENT = "client"
        private const val VAL_AGENT = "agent"
        private const val VAL_EN = "en"
        private const val VAL_FR = "fr"
    }
}
