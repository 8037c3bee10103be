package com.quanelor.datasource.remote.analytics

import com.quanelor.data.user.UserProperty

interface AnalyticsRemoteDataSource {

    /**
     *  set user properties
     * @param properties, Analytics models
     * @see AnalyticsUserPropertyMapper.toKey
     * @see AnalyticsUserPropertyMapper.toValue
     */
    fun update(vararg properties: UserProperty.Analytics)

    /**
     * Identifies the user for analytics, separately from property updates.
     */
    fun setUserId(userId: String)
}
