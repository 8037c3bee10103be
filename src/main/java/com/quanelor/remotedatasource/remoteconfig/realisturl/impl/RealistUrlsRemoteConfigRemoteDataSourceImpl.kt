/*
 * Fetches Firebase Remote Config and returns the URL map stored under the REALIST_SETUP key from a
 * suspend call. Parsing the value is left to the injected mapper.
 */
package com.quanelor.remotedatasource.remoteconfig.realisturl.impl

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.quanelor.remotedatasource.remoteconfig.FirebaseRemoteConfigKey
import com.quanelor.remotedatasource.remoteconfig.realisturl.RealistUrlsRemoteConfigRemoteDataSource
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RealistUrlsRemoteConfigRemoteDataSourceImpl(
    private val mapper: RealistUrlRemoteConfigMapper
) : RealistUrlsRemoteConfigRemoteDataSource {
    override suspend fun getUrlMap(): Map<String, String> {
        return suspendCoroutine { continuation ->
            Firebase.remoteConfig.fetch().addOnCompleteListener {
                // Each branch resumes the continuation once, so the suspended caller always gets a
                // map; problems show up only as an empty map.
                if (it.isComplete) {
                    val realistSetup =
                        Firebase.remoteConfig.getString(FirebaseRemoteConfigKey.REALIST_SETUP.key)
                    // An empty string means no value for the key, so the mapper is skipped and an
                    // empty map is returned directly.
                    if (realistSetup.isNotEmpty()) {
                        continuation.resume(mapper.deserialize((realistSetup)))
                    } else continuation.resume(emptyMap())
                } else {
                    continuation.resume(emptyMap())
                }
            }
        }
    }
}
