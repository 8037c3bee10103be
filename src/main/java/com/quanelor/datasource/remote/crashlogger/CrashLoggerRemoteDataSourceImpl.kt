/*
 * Sends crash-logger user properties and the user id to Firebase Crashlytics, turning each
 * property into a string key and value through CrashLoggerUserPropertyMapper.
 */
package com.quanelor.datasource.remote.crashlogger

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.quanelor.data.user.UserProperty

class CrashLoggerRemoteDataSourceImpl (
    var crashlytics: FirebaseCrashlytics

) : CrashLoggerRemoteDataSource {

    override fun update(vararg properties: UserProperty.CrashLogger) {
        // All properties are written in one setCustomKeys batch, and a call with no properties
        // writes no keys.
        crashlytics.setCustomKeys {

            for (property in properties) {
                key(CrashLoggerUserPropertyMapper().toKey(property), CrashLoggerUserPropertyMapper().toValue(property))
            }
        }
    }

    override fun setUserId(userId: String) {
        crashlytics.setUserId(userId)
    }
}
