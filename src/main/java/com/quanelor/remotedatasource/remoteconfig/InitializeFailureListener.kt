/*
 * Resumes a suspended Boolean continuation with false when the task fails, ignoring the exception.
 */
package com.quanelor.remotedatasource.remoteconfig

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class InitializeFailureListener(
    private val continuation: Continuation<Boolean>
) : OnFailureListener {
    override fun onFailure(it: Exception) {
        continuation.resume(false)
    }
}
