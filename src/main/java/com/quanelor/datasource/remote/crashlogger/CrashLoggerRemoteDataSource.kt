/*
 * Contract for pushing crash-logger user properties and a user id remotely.
 */
package com.quanelor.datasource.remote.crashlogger

import com.quanelor.data.user.UserProperty

interface CrashLoggerRemoteDataSource {
    fun update(vararg properties: UserProperty.CrashLogger)
    fun setUserId(userId: String)
}
