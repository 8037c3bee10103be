/*
 * Sends analytics user properties and the user id to Firebase Analytics, turning each property
 * into a key/value string pair before setting it.
 */
package com.quanelor.datasource.remote.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.quanelor.data.user.UserProperty

class AnalyticsRemoteDataSourceImpl(private val analytics: FirebaseAnalytics) :
  AnalyticsRemoteDataSource {

  override fun update(vararg properties: UserProperty.Analytics) {
    properties.forEach {
      // The key and the value each come from a new mapper, which holds no state.
      analytics.setUserProperty(
        AnalyticsUserPropertyMapper().toKey(it), AnalyticsUserPropertyMapper().toValue(it)
      )
    }
  }

  override fun setUserId(userId: String) {
    analytics.setUserId(userId)
  }

}
