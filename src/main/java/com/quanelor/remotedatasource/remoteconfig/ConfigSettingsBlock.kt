/*
 * Builder lambda for Remote Config settings that sets the minimum fetch interval in seconds.
 */
package com.quanelor.remotedatasource.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

internal val ConfigSettingsBlock: FirebaseRemoteConfigSettings.Builder.() -> Unit = {
    // Minimum fetch interval of 1 hour.
    minimumFetchIntervalInSeconds = 3600L
}
