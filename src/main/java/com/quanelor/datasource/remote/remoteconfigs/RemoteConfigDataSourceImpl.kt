/*
 * Reads configuration values from Firebase Remote Config, looking each one up by the key's key
 * string. initialize applies the fetch interval and the XML defaults, then suspends until
 * fetchAndActivate finishes. The getters return whatever values are active when they are called,
 * so they do not wait for initialize.
 */
package com.quanelor.datasource.remote.remoteconfigs

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.quanelor.data.remoteconfig.RemoteConfigKey
import com.quanelor.datasource.remote.R
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

open class RemoteConfigDataSourceImpl : RemoteConfigDataSource {

    override fun getBoolean(key: RemoteConfigKey) =
        Firebase.remoteConfig.getBoolean(key.key)

    override fun getString(key: RemoteConfigKey) =
        Firebase.remoteConfig.getString(key.key)

    /**
     * Always resumes with true, whether the fetch succeeds or fails, so callers cannot tell a
     * failed fetch from a successful one.
     */
    override suspend fun initialize(): Boolean =
        suspendCancellableCoroutine { continuation ->
            val configSettings = remoteConfigSettings {
                minimumFetchIntervalInSeconds = 60 * 60 // 1 hour
            }
            Firebase.remoteConfig.setConfigSettingsAsync(configSettings)
            Firebase.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            Firebase.remoteConfig.fetchAndActivate()
                .addOnFailureListener {
                    resumeContinuation(continuation)
                }
                .addOnCompleteListener {
                    resumeContinuation(continuation)
                }
        }

    /**
     * On a failed fetch both the failure and completion listeners run. The isActive check turns
     * the second call into a no-op instead of resuming twice, which would throw, and it also skips
     * resuming after cancellation.
     */
    private fun resumeContinuation(continuation: CancellableContinuation<Boolean>) {
        if (continuation.isActive) {
            continuation.resume(true)
        }
    }

}
