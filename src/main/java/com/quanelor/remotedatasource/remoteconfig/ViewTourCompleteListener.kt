/*
 * Completion callback that resumes a continuation with view tour configs read from the
 * SHOW_VIEWTOURS parameter and parsed by ViewTourConfigDeserializer. A blank parameter or an
 * incomplete task resumes with an empty list, so each call resumes the continuation exactly once.
 */
package com.quanelor.remotedatasource.remoteconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.quanelor.data.ViewTourConfig
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ViewTourCompleteListener(
    private val continuation: Continuation<List<ViewTourConfig>>
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        // isComplete is also true for failed or cancelled tasks, so the read still runs and uses
        // whatever values are active.
        if (task.isComplete) {
            val remoteConfig = Firebase.remoteConfig
            val json =
                remoteConfig.getString(FirebaseRemoteConfigKey.SHOW_VIEWTOURS.key)

            if (json.isNotBlank()) {
                val viewToursConfig = ViewTourConfigDeserializer().deserialize(json)
                continuation.resume(viewToursConfig)
            } else {
                continuation.resume(emptyList())
            }
        } else {
            continuation.resume(emptyList())
        }
    }
}
