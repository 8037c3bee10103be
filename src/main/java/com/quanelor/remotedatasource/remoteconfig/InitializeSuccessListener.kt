package com.quanelor.remotedatasource.remoteconfig

import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the suspended initialization with true once the task succeeds,
 * whatever its result.
 */
internal class InitializeSuccessListener(
    private val continuation: Continuation<Boolean>
) : OnSuccessListener<Boolean> {
    override fun onSuccess(it: Boolean?) {
        // A continuation may be resumed only once; the paired failure listener resumes it with
        // false instead.
        continuation.resume(true)
    }
}
