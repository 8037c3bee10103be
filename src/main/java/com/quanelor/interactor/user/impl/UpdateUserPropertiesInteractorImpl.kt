/*
 * Splits a mixed set of user properties by destination and sends each group to the crash logger
 * and to analytics, along with a user id. The id is rebuilt on every call, so it reflects the
 * current user at the moment the properties are sent.
 */
package com.quanelor.interactor.user.impl

import com.quanelor.data.user.UserProperty
import com.quanelor.datasource.remote.analytics.AnalyticsRemoteDataSource
import com.quanelor.datasource.remote.crashlogger.CrashLoggerRemoteDataSource
import com.quanelor.interactor.user.CreateUserIdInteractor
import com.quanelor.interactor.user.UpdateUserPropertiesInteractor

internal class UpdateUserPropertiesInteractorImpl(
    private val analyticsRemoteDataSource: AnalyticsRemoteDataSource,
    private val crashLoggerRemoteDataSource: CrashLoggerRemoteDataSource,
    private val createUserIdInteractor: CreateUserIdInteractor
) : UpdateUserPropertiesInteractor {
    override fun execute(vararg userProperties: UserProperty) {
        val userId = createUserIdInteractor.execute()

        // filterIsInstance keeps the caller's order. When no properties of one kind are passed,
        // update still runs with an empty array and the user id is still set.
        val crashLoggerUserProperty = userProperties.filterIsInstance<UserProperty.CrashLogger>().toTypedArray()
        crashLoggerRemoteDataSource.update(*crashLoggerUserProperty)
        crashLoggerRemoteDataSource.setUserId(userId)

        val analyticsUserProperty = userProperties.filterIsInstance<UserProperty.Analytics>().toTypedArray()
        analyticsRemoteDataSource.update(*analyticsUserProperty)
        analyticsRemoteDataSource.setUserId(userId)
    }
}
