/*
 * Turns Firebase Messaging's callback-based token task into a suspend call. getToken suspends the
 * caller, and the completion listener registered on the task resumes it once with the token.
 */
package com.quanelor.datasource.remote.notification

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class MessagingRemoteDataSourceImpl(
    private val firebaseMessaging: FirebaseMessaging
) : MessagingRemoteDataSource {

    override suspend fun getToken(): String = suspendCoroutine {
        getTokenFromFirebase(it)
    }

    private fun getTokenFromFirebase(continuation: Continuation<String>) {
        // A null token result is resumed as an empty string, so the suspend function's return type
        // can stay non-null.
        this.firebaseMessaging.token.addOnCompleteListener { pTask ->
            continuation.resume(pTask.result ?: "")
        }
    }
}
